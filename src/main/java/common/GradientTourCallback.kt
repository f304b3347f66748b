/*
 * Listens to the gradient maker's tap-target tour and sets the boolean "key_gradient_tour" to true
 * when the tour ends in either way; single steps write nothing.
 */
package common

import androidx.fragment.app.Fragment
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.vellavia.pritavel.util.ext.getPreferences

/**
 * Ends the gradient maker's tour: once it is finished or cancelled, it is not shown again.
 */
class GradientTourCallback(private val fragment: Fragment) : TapTargetSequence.Listener {
    override fun onSequenceFinish() = markShown()
    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
    override fun onSequenceCanceled(lastTarget: TapTarget) = markShown()

    private fun markShown() {
        // Nothing is written once the fragment is no longer added, so a tour ending after the
        // screen left leaves the flag unset.
        if (fragment.isAdded) fragment.getPreferences().edit().putBoolean("key_gradient_tour", true).apply()
    }
}
