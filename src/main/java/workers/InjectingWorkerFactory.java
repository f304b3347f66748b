/*
 * A map from worker class names to factory providers is fixed at construction. Each createWorker
 * call is one map lookup plus, on a hit, one provider call.
 */
package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * WorkManager's factory: builds a worker through the factory registered under the worker's class
 * name; null for other workers, so WorkManager builds those itself.
 */
public final class InjectingWorkerFactory extends WorkerFactory {
    private final Map<String, Provider<AssistedWorkerFactory>> factories;

    public InjectingWorkerFactory(Map<String, ?> factories) {
        // The cast is unchecked: every value must be a Provider of AssistedWorkerFactory, or the
        // mismatch shows up as a ClassCastException only when that key is looked up.
        this.factories = (Map<String, Provider<AssistedWorkerFactory>>) factories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider<AssistedWorkerFactory> factory = factories.get(workerClassName);
        // The provider is asked again on every call, so whether a factory is reused is up to the
        // provider.
        return factory == null ? null : factory.get().createWorker(appContext, workerParameters);
    }
}
