/*
 * Stand-in for Firebase Cloud Messaging's topic subscriptions. The real service registers this
 * device with Google's servers; here subscribing records the topic on this machine (in memory,
 * for the process) and completes at once; failNextOperations makes the next calls fail.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    private int failures;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * The returned task is already complete, unlike the real one, which finishes after the server
     * answers; while failures remain, each call uses one up and fails.
     */
    public Task<Void> subscribeToTopic(String topic) {
        if (failed()) return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        if (failed()) return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** The next {@code count} (un)subscriptions fail, as the real ones do when the service cannot be reached. */
    public synchronized void failNextOperations(int count) {
        failures = count;
    }

    private synchronized boolean failed() {
        return failures > 0 && failures-- > 0;
    }

    /** The topics this machine is subscribed to. */
    public Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }
}
