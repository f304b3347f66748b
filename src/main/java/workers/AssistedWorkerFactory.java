/*
 * Lets each worker kind supply its own construction from WorkManager's context and parameters;
 * InjectingWorkerFactory picks one by class name.
 */
package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Builds one kind of worker with its dependencies from the component.
 */
public interface AssistedWorkerFactory {
    ListenableWorker createWorker(Context context, WorkerParameters workerParameters);
}
