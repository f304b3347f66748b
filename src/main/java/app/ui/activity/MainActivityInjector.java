/*
 * Single typed entry through which MainActivity's Hilt base asks its component for injection.
 */
package app.ui.activity;

/**
 * Implemented by the activity component; the Hilt base of MainActivity calls it once, when the activity's context is available.
 */
public interface MainActivityInjector {
    void injectMainActivity();
}
