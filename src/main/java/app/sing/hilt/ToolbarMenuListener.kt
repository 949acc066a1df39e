/*
 * Handles the hymn screen's toolbar items: add the current hymn to a list, change the text style,
 * or edit the current hymn. The current hymn is the pager adapter's hymn at the pager's current
 * position. Unknown ids return false.
 */
package app.sing.hilt

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity
import com.zenranex.fenrovio.ui.hymns.sing.edit.EditHymnActivity
import app.fenrovio.di.ui.collections.list.AddToListDialog
import app.sing.hilt.style.TextStyleDialog
import app.fenrovio.di.databinding.SingHymnsBinding

class ToolbarMenuListener(
    private val binding: SingHymnsBinding,
    private val activity: SingHymnsActivity
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_to_list -> {
                // The hymn is taken at the pager's current page; with no adapter or no hymn there,
                // false is returned and the item counts as unhandled.
                val hymn = activity.pagerAdapter?.hymns?.getOrNull(binding.viewPager.currentItem)
                    ?: return false
                AddToListDialog().apply {
                    // Only the hymn's id is handed to the dialog.
                    arguments = bundleOf("arg:hymn_id" to hymn.hymnId)
                }.also { it.show(activity.supportFragmentManager, it.tag) }
            }
            R.id.action_text_format -> {
                val model = activity.mPref.getTextStyle()
                TextStyleDialog().apply {
                    // The activity becomes the dialog's callback, so it must be of the callback's
                    // type; the saved style is passed as the starting model.
                    callback = this@ToolbarMenuListener.activity
                    arguments = bundleOf("arg:model" to model)
                }.also { it.show(activity.supportFragmentManager, it.tag) }
            }
            R.id.action_edit -> {
                // With no adapter or an empty list nothing opens, yet the item still counts as
                // handled.
                if (!activity.pagerAdapter?.hymns.isNullOrEmpty()) {
                    val hymn = activity.pagerAdapter?.hymns?.get(binding.viewPager.currentItem)
                        ?: return false
                    Intent(activity, EditHymnActivity::class.java).apply {
                        putExtra("arg:hymn", hymn)
                    }.also { activity.startActivityForResult(it, 23) }
                }
            }
            else -> return false
        }
        return true
    }
}
