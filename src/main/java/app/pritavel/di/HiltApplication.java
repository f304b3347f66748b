package app.pritavel.di;

import android.app.Application;

import com.vellavia.pritavel.App;

import generated.GeneratedComponentManager;

public abstract class HiltApplication extends Application implements GeneratedComponentManager {
   public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(
      new dagger.hilt.android.internal.managers.e_2() {});

   @Override
   public final Object generatedComponent() {
      return componentManager.a();
   }

   @Override
   public void onCreate() {
      ((AppInjector) generatedComponent()).inject((App) HiltApplication.this);
      super.onCreate();

   }
}
