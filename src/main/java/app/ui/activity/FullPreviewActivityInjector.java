/*
 * Single typed entry through which FullPreviewActivity's Hilt base asks its component for
 * injection.
 */
package app.ui.activity;

/**
 * Implemented by the activity component; the Hilt base of FullPreviewActivity calls it once, when the activity's context is available.
 */
public interface FullPreviewActivityInjector {
    void injectFullPreviewActivity();
}
