/*
 * Listens to the number pad's opening animation and acts only at its end; pause, resume, start and
 * cancel are left empty.
 */
package app.sing.hilt

import android.transition.Transition
import android.view.View
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity
import app.fenrovio.di.databinding.SingHymnsBinding

class NumberPadTransitionListener(
    private val binding: SingHymnsBinding,
    activity: SingHymnsActivity
) : Transition.TransitionListener {
    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionResume(transition: Transition) {
    }

    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
        // The scrim overlay is shown only once the pad has finished morphing into place.
        binding.scrimOverLay.visibility = View.VISIBLE
    }

    override fun onTransitionCancel(transition: Transition) {
    }
}
