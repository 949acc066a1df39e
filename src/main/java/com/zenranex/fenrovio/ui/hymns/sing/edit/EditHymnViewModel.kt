/*
 * Saves edited HTML for a hymn, then fires a one-shot event that the activity uses to finish.
 */
package com.zenranex.fenrovio.ui.hymns.sing.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fenrovio.di.data.repository.FenrovioRepository
import app.fenrovio.di.utils.livedata.SingleLiveEvent
import com.zenranex.fenrovio.data.model.Hymn
import kotlinx.coroutines.launch

class EditHymnViewModel(private val repository: FenrovioRepository) : ViewModel() {
    val saved = SingleLiveEvent<Any>()

    fun save(hymn: Hymn, html: String) = viewModelScope.launch {
        repository.saveEditedContent(hymn, html)
        // Set only after the repository call returns, so the screen closes once the content is
        // stored.
        saved.value = html
    }
}
