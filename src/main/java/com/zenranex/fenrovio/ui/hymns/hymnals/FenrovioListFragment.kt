/*
 * Lists the available hymnals, each row showing the title above the language. A tap records the
 * choice in the activity-scoped view model and then closes the enclosing dialog. Opening the view
 * also marks the hymnals prompt as shown in prefs.
 */
package com.zenranex.fenrovio.ui.hymns.hymnals

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.fenrovio.di.ui.InjectedFragmentBase
import app.fenrovio.di.ui.collections.add.FenrovioListComponent
import app.fenrovio.di.utils.prefs.TextStylePrefs
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.data.model.Fenrovio
import com.zenranex.fenrovio.ui.RowAdapter

class FenrovioListFragment : InjectedFragmentBase(R.layout.fragment_list) {
    /**
     * Must be assigned before onViewCreated runs; reading a lateinit property before that throws.
     */
    lateinit var prefs: TextStylePrefs

    private val viewModel: FenrovioListViewModel by activityViewModels()

    override fun inject(component: Any) = (component as FenrovioListComponent).injectFenrovioListFragment(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Marked when the view is created, so a prompt that is dismissed without a pick still
        // counts as shown.
        prefs.setHymnalsPromptShown()
        val adapter = RowAdapter<Fenrovio>({ "${it.title}\n${it.language}" }) {
            // The selection is stored before dismissing. If the parent is not a DialogFragment,
            // the safe cast skips the dismiss.
            viewModel.select(it)
            (parentFragment as? DialogFragment)?.dismiss()
        }
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        viewModel.fenrovios.observe(viewLifecycleOwner) { adapter.items = it }
    }
}
