/*
 * Touch listener on the preview that hides the close, reset, done and filter controls while a
 * finger is down and shows them again when it lifts. Each change is animated with an
 * AutoTransition on the root layout. Every event is consumed by returning true.
 */
package customise;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.vellavia.pritavel.databinding.FragmentCustomiseWallpaperBinding;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import app.ext.ViewUtilsKt;

public final class ControlsTouchListener implements View.OnTouchListener {
    public final FragmentCustomiseWallpaperBinding binding;

    public ControlsTouchListener(FragmentCustomiseWallpaperBinding binding) {
        this.binding = binding;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Moves and other actions change nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                return true;
            }
            // Finger lifted: bring the controls back
            ConstraintLayout root = binding.getRoot();
            // The transition is started before the visibility changes so that it captures and
            // animates them.
            TransitionManager.beginDelayedTransition(root, new AutoTransition());
            for (View v : new View[]{binding.close, binding.reset, binding.done, binding.filterCard}) ViewUtilsKt.show(v);
            return true;
        }
        // Finger down: hide the controls while the preview is held
        ConstraintLayout root2 = binding.getRoot();
        TransitionManager.beginDelayedTransition(root2, new AutoTransition());
        for (View v : new View[]{binding.close, binding.reset, binding.done, binding.filterCard}) ViewUtilsKt.makeInvisible(v);
        // Returning true on ACTION_DOWN is what lets this listener receive the later ACTION_UP.
        return true;
    }
}
