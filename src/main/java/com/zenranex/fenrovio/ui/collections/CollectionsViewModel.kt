/*
 * Holds the state for a list of collections. A search text picks where the list comes from: with
 * empty text it follows the repository's collections flow, and otherwise each text runs one
 * search. Create, delete and add-hymn calls go to the repository on the view-model scope. The
 * result of adding a hymn comes back through a one-shot event, not through the list.
 */
package com.zenranex.fenrovio.ui.collections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.fenrovio.di.data.repository.FenrovioRepository
import app.fenrovio.di.utils.livedata.SingleLiveEvent
import com.zenranex.fenrovio.data.model.collections.CollectionHymns
import kotlinx.coroutines.launch

class CollectionsViewModel(private val repository: FenrovioRepository) : ViewModel() {
    /**
     * Starts empty, so the first observer gets the full collections flow. Each new value makes
     * switchMap drop the previous source and build a new one.
     */
    private val query = MutableLiveData("")

    /** Every collection, newest first, or those whose title or description holds the search text. */
    val collections: LiveData<List<CollectionHymns>> = query.switchMap { text ->
        if (text.isEmpty()) repository.getCollections().asLiveData()
        else liveData { emit(repository.search("%$text%")) }
    }

    /** Whether the hymn was added, and the collection's title. */
    val addResult = SingleLiveEvent<Pair<Boolean, String?>>()

    fun search(text: String) {
        query.value = text
    }

    fun create(title: String, description: String) = viewModelScope.launch {
        repository.createCollection(title, description)
    }

    fun delete(item: CollectionHymns) = viewModelScope.launch {
        // collection is nullable, so the !! throws inside the launched coroutine if the item has
        // no collection row.
        repository.deleteCollection(item.collection!!.collectionId)
    }

    fun addHymn(hymnId: Int, item: CollectionHymns) = viewModelScope.launch {
        // Pairs the repository's added flag with the collection title, so the observer can word
        // its message, for example "Added to Favourites" or "Already in Favourites".
        addResult.value = repository.addToCollection(hymnId, item.collection!!.collectionId) to item.collection.title
    }
}
