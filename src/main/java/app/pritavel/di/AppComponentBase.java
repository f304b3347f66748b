package app.pritavel.di;

import activity.ResumeEventListener;
import activity.StartEventListener;
import activity.StopEventListener;

import generated.GeneratedComponent;

import viewmodels.ViewModelFactories;

/**
 * Activity-level contract: start, resume and stop callbacks plus the activity entry point for view
 * model factories.
 */
public abstract class AppComponentBase implements StartEventListener, ResumeEventListener, StopEventListener,
		ViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.f_2.a_2, GeneratedComponent {


}
