/*
 * Lists the hymns of the current hymnal and lets the user switch hymnal through a dialog. The
 * dialog opens from the options menu or when the view model signals the prompt. The hymnal list
 * inside the dialog writes its choice to an activity-scoped view model; this fragment observes it
 * and passes it to its own view model to fetch that hymnal's title and hymns. Tapping a hymn
 * starts the sing screen for it.
 */
package com.zenranex.fenrovio.ui.hymns

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.fenrovio.di.ui.InjectedFragmentBase
import app.fenrovio.di.ui.hymns.HymnsFragmentComponent
import app.fenrovio.di.ui.hymns.hymnals.HymnalsFragment
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.data.model.Hymn
import com.zenranex.fenrovio.ui.RowAdapter
import com.zenranex.fenrovio.ui.hymns.hymnals.FenrovioListViewModel
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity

class HymnsFragment : InjectedFragmentBase(R.layout.fragment_list) {
    private val viewModel: HymnsViewModel by viewModels()
    /**
     * Activity-scoped, so it is the same instance that the hymnal list fragment writes its
     * selection into.
     */
    private val hymnals: FenrovioListViewModel by activityViewModels()

    override fun inject(component: Any) = (component as HymnsFragmentComponent).injectHymnsFragment(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the hymnals menu item does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = RowAdapter<Hymn>({ it.label }) { startActivity(SingHymnsActivity.intent(requireContext(), it)) }
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        viewModel.fenrovioTitleLiveData.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.list_title).text = it }
        viewModel.getHymnsList().observe(viewLifecycleOwner) { adapter.items = it }
        // The emitted value is ignored; any emission opens the dialog.
        viewModel.showHymnalsPromptLiveData.observe(viewLifecycleOwner) { showHymnals() }
        // LiveData hands its last value to each new observer, so after the view is recreated
        // fetchData runs again with the hymnal already chosen.
        hymnals.selected.observe(viewLifecycleOwner) { viewModel.fetchData(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.hymns, menu)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other menu items fall through to the default handling.
        if (item.itemId != R.id.action_hymnals) return super.onOptionsItemSelected(item)
        showHymnals()
        return true
    }

    private fun showHymnals() {
        // The tag lookup stops a second dialog from stacking, for example when the prompt and the
        // menu both fire or a restored dialog is already present.
        if (childFragmentManager.findFragmentByTag(HYMNALS) == null) HymnalsFragment().show(childFragmentManager, HYMNALS)
    }

    private companion object {
        const val HYMNALS = "hymnals"
    }
}
