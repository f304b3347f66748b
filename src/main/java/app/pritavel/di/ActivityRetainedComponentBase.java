package app.pritavel.di;

import generated.GeneratedComponent;

import retained.RetainedComponent;

/**
 * Contract for the activity-retained level. ActivityRetainedCImpl extends it and hands out
 * activity builders and the retained lifecycle.
 */
public abstract class ActivityRetainedComponentBase implements RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3,
		dagger.hilt.android.internal.managers.c_2.c_3, GeneratedComponent {

}
