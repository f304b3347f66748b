package app.pritavel.di;

import app.ui.activity.BaseActivityInjector;
import app.ui.activity.FullPreviewActivityInjector;
import app.ui.activity.MainActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-level contract: the injectors of the three activities plus the activity entry point for
 * view model factories.
 */
public abstract class ActivityComponentBase implements BaseActivityInjector, FullPreviewActivityInjector, MainActivityInjector,
		DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {


}
