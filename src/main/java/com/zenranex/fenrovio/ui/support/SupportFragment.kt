/*
 * Lists donation options under a fixed title and starts a donation for the option that is tapped.
 * When the result arrives, it shows either a thank-you message or a not-completed message.
 */
package com.zenranex.fenrovio.ui.support

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.fenrovio.di.ui.support.DonationOption
import app.support.hilt.SupportFragmentBase
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.ui.RowAdapter

class SupportFragment : SupportFragmentBase(R.layout.fragment_list) {
    private val viewModel: SupportViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.list_title).setText(R.string.support_title)
        // The option's label is a string resource id, resolved here for each row.
        val adapter = RowAdapter<DonationOption>({ getString(it.label) }) { viewModel.donate(requireActivity(), it) }
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        viewModel.options.observe(viewLifecycleOwner) { adapter.items = it }
        // The message view becomes visible on the first result and stays visible; later results
        // only change its text.
        viewModel.donated.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.list_message).apply {
                visibility = View.VISIBLE
                setText(if (it) R.string.donation_thanks else R.string.donation_not_completed)
            }
        }
    }
}
