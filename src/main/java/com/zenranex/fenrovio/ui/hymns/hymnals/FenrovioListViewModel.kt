/*
 * Shares the hymnal list and the chosen hymnal between the fragments of one activity. When a
 * hymnal is selected, its key is also saved in prefs.
 */
package com.zenranex.fenrovio.ui.hymns.hymnals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.fenrovio.di.data.repository.FenrovioRepository
import app.fenrovio.di.utils.prefs.TextStylePrefs
import com.zenranex.fenrovio.data.model.Fenrovio

class FenrovioListViewModel(private val repository: FenrovioRepository, private val prefs: TextStylePrefs) : ViewModel() {
    /**
     * The liveData builder fetches the list when it is first observed and keeps the result for
     * later observers.
     */
    val fenrovios = liveData { emit(repository.getFenrovios()) }

    val selected = MutableLiveData<Fenrovio>()

    fun select(fenrovio: Fenrovio) {
        // The key is saved before the LiveData changes, so an observer that reacts to the
        // selection already finds it in prefs.
        prefs.saveFenrovioKey(fenrovio.key)
        selected.value = fenrovio
    }
}
