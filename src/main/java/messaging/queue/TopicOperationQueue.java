/*
 * Keeps a first-in, first-out queue of topic operation strings in memory, restored from one
 * SharedPreferences entry whose items are joined by commas. load creates an instance and fills the
 * deque from the stored string, dropping empty pieces. enqueue appends one item and hands a
 * DispatchRunnable to the executor. Both methods lock on the deque itself, so changes to it from
 * different threads run one at a time.
 */
package messaging.queue;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import tasks.DispatchRunnable;

public final class TopicOperationQueue {
    public final String queueKey;
    public final SharedPreferences preferences;
    public final String separator;
    public final Executor executor;
    public final ArrayDeque<String> queue = new ArrayDeque();

    public TopicOperationQueue(SharedPreferences preferences, Executor executor) {
        this.preferences = preferences;
        this.queueKey = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    public static TopicOperationQueue load(SharedPreferences preferences, Executor executor) {
        TopicOperationQueue topicOperationQueue = new TopicOperationQueue(preferences, executor);
        Object lock = topicOperationQueue.queue;
        synchronized (lock) {
            topicOperationQueue.queue.clear();
            String string = topicOperationQueue.preferences.getString(topicOperationQueue.queueKey, "");
            // A stored string is parsed only if it contains the separator, so a lone item such as
            // "a" with no comma is not loaded and the queue stays empty.
            if (!TextUtils.isEmpty((CharSequence)string) && string.contains(topicOperationQueue.separator)) {
                // A limit of -1 keeps trailing empty pieces, so "a,b," gives ["a","b",""], and the
                // loop below drops the empty one.
                String[] items = string.split(topicOperationQueue.separator, -1);
                if (items.length == 0) {
                    Log.e((String)"FirebaseMessaging", (String)"Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String item : items) {
                    if (TextUtils.isEmpty((CharSequence)item)) continue;
                    topicOperationQueue.queue.add(item);
                }
            }
            return topicOperationQueue;
        }
    }

    public final boolean enqueue(String topicOperation) {
        // Empty items and items that contain the separator return false, because either would not
        // survive being joined by commas and split again.
        if (!(TextUtils.isEmpty((CharSequence)topicOperation) || topicOperation.contains(this.separator))) {
            Object lock = this.queue;
            synchronized (lock) {
                boolean added = this.queue.add(topicOperation);
                // The dispatch task is handed to the executor while the lock is still held, once
                // for each successful add.
                if (added) {
                    this.executor.execute((Runnable)new DispatchRunnable(this, 5));
                }
                return added;
            }
        }
        return false;
    }
}
