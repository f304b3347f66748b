package app.pritavel.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * AppComponent extends this; HiltApplication reaches inject through the AppInjector part.
 */
public abstract class ActivityComponentBase implements AppInjector, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
