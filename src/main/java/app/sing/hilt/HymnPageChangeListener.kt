/*
 * On each page change, stops playback and logs a HYMN_VIEW analytics event with the selected
 * hymn's title and book.
 */
package app.sing.hilt

import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity

class HymnPageChangeListener(private val activity: SingHymnsActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // This runs first, so playback stops even when there is no adapter or hymn to log.
        activity.mediaPlayer.stop()

        activity.pagerAdapter?.hymns?.let { hymns ->
            if (hymns.isEmpty()) return
            val hymn = hymns[position]
            activity.viewModel.firebaseAnalytics.logEvent(
                "HYMN_VIEW",
                bundleOf("title" to hymn.title, "fenrovio" to hymn.book)
            )
        }
    }
}
