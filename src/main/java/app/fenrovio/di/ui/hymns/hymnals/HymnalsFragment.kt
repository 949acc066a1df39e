/*
 * Dialog whose entire view is a FrameLayout hosting FenrovioListFragment as a child fragment.
 */
package app.fenrovio.di.ui.hymns.hymnals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.ui.hymns.hymnals.FenrovioListFragment

/** The hymnals dialog: it hosts the hymnal list. */
class HymnalsFragment : DialogFragment() {
    /**
     * The id is set in code so the child transaction can target this container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.hymnals_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setTitle(R.string.hymnals)
        // Runs only on first creation; after recreation the child fragment manager restores the
        // list it already holds.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.hymnals_container, FenrovioListFragment()).commit()
        }
    }
}
