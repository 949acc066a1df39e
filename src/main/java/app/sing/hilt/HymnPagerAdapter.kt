/*
 * Backs the hymn ViewPager2 with one HymnDetailFragment for each hymn in the list, in list order.
 */
package app.sing.hilt

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragment.hilt.HymnDetailFragment
import com.zenranex.fenrovio.data.model.Hymn

class HymnPagerAdapter(activity: FragmentActivity, val hymns: List<Hymn>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = hymns.size

    override fun createFragment(position: Int): Fragment {
        return HymnDetailFragment().apply {
            // The hymn is passed through arguments so the fragment gets it back when the system
            // recreates it.
            arguments = bundleOf("arg:hymn" to hymns[position])
        }
    }
}
