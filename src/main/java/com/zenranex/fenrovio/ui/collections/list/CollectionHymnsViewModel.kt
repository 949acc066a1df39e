/*
 * Loads one collection with its hymns into a LiveData. After a hymn is removed it loads the
 * collection again, so the screen shows what the repository holds after the removal.
 */
package com.zenranex.fenrovio.ui.collections.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fenrovio.di.data.repository.FenrovioRepository
import com.zenranex.fenrovio.data.model.Hymn
import com.zenranex.fenrovio.data.model.collections.CollectionHymns
import kotlinx.coroutines.launch

class CollectionHymnsViewModel(private val repository: FenrovioRepository) : ViewModel() {
    val collection = MutableLiveData<CollectionHymns?>()

    fun load(collectionId: Int) = viewModelScope.launch {
        collection.value = repository.getCollection(collectionId)
    }

    fun remove(collectionId: Int, hymn: Hymn) = viewModelScope.launch {
        repository.removeFromCollection(collectionId, hymn.hymnId)
        // Runs only after the removal has finished in the same coroutine, so the refetched
        // collection no longer contains the hymn.
        collection.value = repository.getCollection(collectionId)
    }
}
