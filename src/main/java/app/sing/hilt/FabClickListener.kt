/*
 * Opens the number pad from the floating number button. The pad is reset, then an arc-path
 * container transform morphs the button into the pad, and NumberPadTransitionListener shows the
 * scrim when the transition ends.
 */
package app.sing.hilt

import android.transition.TransitionManager
import android.view.View
import com.google.android.material.transition.platform.MaterialArcMotion
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity

class FabClickListener(private val activity: SingHymnsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = activity.binding
        binding.numberPadView.reset()

        val transition = MaterialContainerTransform().apply {
            startView = binding.fabNumber
            endView = binding.numberPadView
            addTarget(binding.numberPadView)
            pathMotion = MaterialArcMotion()
            // The transition duration comes from the activity's value.
            duration = activity.transitionDuration.value
            addListener(NumberPadTransitionListener(binding, activity))
        }
        // This call must come before the visibility changes below, because it captures the current
        // scene and the next layout pass animates into the new one.
        TransitionManager.beginDelayedTransition(binding.container, transition)
        binding.fabNumber.visibility = View.GONE
        binding.numberPadView.visibility = View.VISIBLE
    }
}
