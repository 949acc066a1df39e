/*
 * Closes the number pad and moves the pager to the loaded hymn with the entered number, or shows
 * an invalid-number snackbar when no hymn matches.
 */
package app.sing.hilt

import com.zenranex.christInSong.R
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity
import app.fenrovio.di.databinding.SingHymnsBinding

class HymnNumberSelector(
    private val binding: SingHymnsBinding,
    private val activity: SingHymnsActivity
) : (Int) -> Unit {
    override fun invoke(hymnNumber: Int) {
        activity.hideNumberPad()
        val position = activity.pagerAdapter?.hymns?.indexOfFirst { it.number == hymnNumber }
            ?: -1
        if (position >= 0) {
            binding.viewPager.setCurrentItem(position, false)
        } else {
            binding.snackbarParent.showErrorSnackbar(
                messageText = activity.getString(R.string.error_invalid_number, hymnNumber)
            )
        }
    }

}
