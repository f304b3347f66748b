/*
 * Application base class that owns the app-wide dependency component, creates it on demand through
 * ApplicationComponentManager, and injects the App subclass during onCreate.
 */
package app.pritavel.di;

import android.app.Application;

import com.vellavia.pritavel.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltApplication extends Application implements GeneratedComponentManager<Object> {
   public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
         // Called once, on the first generatedComponent(): the one AppComponent of the process.
         @Override
         public Object get() {
            return new AppComponent(new ApplicationContextModule(HiltApplication.this));
         }
      });

   @Override
   public final Object generatedComponent() {
      return componentManager.generatedComponent();
   }

   @Override
   public void onCreate() {
      ((AppInjector) generatedComponent()).inject((App) HiltApplication.this);
      super.onCreate();

   }
}
