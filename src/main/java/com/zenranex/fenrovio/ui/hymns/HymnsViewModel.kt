/*
 * Feeds the hymns screen from the repository's Fenrovio flow, exposing the hymn list, load status
 * and title, and a hymnals prompt. The first call to getHymnsList creates the list holder and
 * starts fetchData. Later calls to fetchData reuse that same holder. Each emission updates the
 * status first, then the list, then the title and possibly the prompt.
 */
package com.zenranex.fenrovio.ui.hymns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fenrovio.di.data.repository.FenrovioRepository
import app.fenrovio.di.utils.livedata.SingleLiveEvent
import app.fenrovio.di.utils.prefs.TextStylePrefs
import com.zenranex.fenrovio.data.model.Hymn
import com.zenranex.fenrovio.data.model.Fenrovio
import com.zenranex.fenrovio.data.model.constants.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HymnsViewModel(private val repository: FenrovioRepository, private val prefs: TextStylePrefs) : ViewModel() {

    private val mutableShowHymnalsPrompt: SingleLiveEvent<Any> = SingleLiveEvent()
    val showHymnalsPromptLiveData: LiveData<Any> = mutableShowHymnalsPrompt

    private val mutableViewState: SingleLiveEvent<Status> = SingleLiveEvent()
    val statusLiveData: LiveData<Status> = mutableViewState

    private val mutableMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val messageLiveData: LiveData<String> = mutableMessage

    private val mutableFenrovioTitle = MutableLiveData<String>()
    val fenrovioTitleLiveData: LiveData<String> = mutableFenrovioTitle

    private val mutableSelectedHymnId: SingleLiveEvent<Int> = SingleLiveEvent()
    val selectedHymnIdLiveData: LiveData<Int> = mutableSelectedHymnId

    /**
     * Built only on first access, so creating the holder is what starts the first fetch. Nothing
     * loads until getHymnsList is called.
     */
    private val hymnsList = lazy {
        val data = MutableLiveData<List<Hymn>>()
        fetchData()
        data
    }

    fun getHymnsList(): MutableLiveData<List<Hymn>> = hymnsList.value

    /**
     * Each call launches a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared. The argument passes to the repository unchanged, and is null when omitted.
     */
    fun fetchData(fenrovio: Fenrovio? = null) = viewModelScope.launch {
        // collectLatest abandons handling of an emission when a newer one arrives.
        repository.fetchFenrovio(fenrovio).collectLatest {
            mutableViewState.value = it.status
            // An emission without data clears the list to empty rather than keeping the previous
            // hymns.
            getHymnsList().value = it.data?.hymns ?: emptyList()
            it.data?.title?.let { title ->
                mutableFenrovioTitle.value = title
                // Fires only for emissions carrying a title, and again for each such emission
                // while the preference still reports the prompt as unshown.
                if (!prefs.hasShownHymnalsPrompt()) {
                    // show the hymnals prompt from the main thread
                    withContext(Dispatchers.Main) { mutableShowHymnalsPrompt.postValue(null) }
                }
            }
        }
    }
}
