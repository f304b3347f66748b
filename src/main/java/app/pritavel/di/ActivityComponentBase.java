package app.pritavel.di;

import generated.GeneratedComponent;

/**
 * AppComponent extends this; HiltApplication reaches inject through the AppInjector part.
 */
public abstract class ActivityComponentBase implements AppInjector, dagger.hilt.android.internal.managers.c_2.a_2, GeneratedComponent {
}
