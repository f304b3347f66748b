/*
 * Single typed entry through which BaseActivity's Hilt base asks its component for injection.
 */
package app.ui.activity;

/**
 * Implemented by the activity component; the Hilt base of BaseActivity calls it once, when the activity's context is available.
 */
public interface BaseActivityInjector {
    void injectBaseActivity();
}
