/*
 * Looks up the views of the inflated sing_hymns layout by id once, at construction, and exposes
 * them as typed fields.
 */
package app.fenrovio.di.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.ui.hymns.sing.NumberPadView

/** View binding for layout/sing_hymns. */
class SingHymnsBinding private constructor(val root: CoordinatorLayout) {
    /**
     * The root itself serves as the snackbar parent.
     */
    val snackbarParent: CoordinatorLayout = root
    val container: FrameLayout = root.findViewById(R.id.container)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
    val fabNumber: ExtendedFloatingActionButton = root.findViewById(R.id.fab_number)
    val numberPadView: NumberPadView = root.findViewById(R.id.number_pad_view)
    val scrimOverLay: View = root.findViewById(R.id.scrim_over_lay)

    companion object {
        // Inflates with no parent. If the root is not a CoordinatorLayout the cast throws, and an
        // id missing from the layout makes construction throw.
        fun inflate(inflater: LayoutInflater) =
            SingHymnsBinding(inflater.inflate(R.layout.sing_hymns, null, false) as CoordinatorLayout)
    }
}
