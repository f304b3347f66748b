/*
 * Creates the AutoWallpaperChanger background worker on request, passing the framework's context
 * and parameters along with the component's cache-free wallpaper API and the favourites DAO.
 */
package app.pritavel.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.vellavia.pritavel.awc.AutoWallpaperChanger;

import workers.AssistedWorkerFactory;

public final class AutoWallpaperChangerFactory implements AssistedWorkerFactory {
    public final AppComponent component;

    public AutoWallpaperChangerFactory(AppComponent appComponent) {
        this.component = appComponent;
    }

    /**
     * Each call returns a new worker, but the API and DAO are the component's memoized instances.
     */
    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {
        return new AutoWallpaperChanger(context,
                workerParameters,
                component.self.wallpaperApiProvider.get(),
                component.self.favoriteDaoProvider.get());
    }
}
