/*
 * Single-method contract through which the application object receives its dependencies.
 */
package app.pritavel.di;

import com.vellavia.pritavel.App;

public interface AppInjector {

	void inject(App app);
}
