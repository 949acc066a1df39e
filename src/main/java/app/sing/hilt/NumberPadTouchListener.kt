/*
 * Closes the number pad if it is open and consumes every touch either way.
 */
package app.sing.hilt

import android.view.MotionEvent
import android.view.View
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity
import app.fenrovio.di.databinding.SingHymnsBinding

class NumberPadTouchListener(
    private val binding: SingHymnsBinding,
    private val activity: SingHymnsActivity
) : View.OnTouchListener {
    /**
     * Because true is returned, touches stop here and never reach the view's own touch handling.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // If the number pad is visible, close it
        if (binding.numberPadView.visibility == View.VISIBLE) {
            activity.hideNumberPad()
        }
        // consume touch
        return true
    }

}
