/*
 * Holds the status, hymn list and title for the sing screen. load fetches the hymnal by its book
 * key and hands it, with this view model, to a job that fills those values.
 */
package com.zenranex.fenrovio.ui.hymns.sing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fenrovio.di.data.repository.FenrovioRepository
import app.sing.hilt.SwitchFenrovioJob
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenranex.fenrovio.data.model.Hymn
import com.zenranex.fenrovio.data.model.constants.Status
import kotlinx.coroutines.launch

class SingHymnsViewModel(val repository: FenrovioRepository, val firebaseAnalytics: FirebaseAnalytics) : ViewModel() {
    val mutableStatus = MutableLiveData<Status>()
    val mutableHymns = MutableLiveData<List<Hymn>>()
    val mutableTitle = MutableLiveData<String>()

    /** Loads the hymnal that the hymn belongs to. */
    fun load(book: String?) = viewModelScope.launch {
        // book!! throws inside the coroutine if the hymn has no book.
        SwitchFenrovioJob(this@SingHymnsViewModel, repository.getFenrovio(book!!)).run()
    }
}
