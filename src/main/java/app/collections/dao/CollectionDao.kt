/*
 * Storage operations for hymn collections: creating and deleting them, linking hymns through
 * cross-reference rows, and reading collections with their hymns once, as a search result, or as a
 * Flow.
 */
package app.collections.dao

import com.zenranex.fenrovio.data.model.collections.CollectionHymnCrossRef
import com.zenranex.fenrovio.data.model.collections.CollectionHymns
import com.zenranex.fenrovio.data.model.collections.HymnCollection
import kotlinx.coroutines.flow.Flow

interface CollectionDao {
    suspend fun insert(collection: HymnCollection)

    suspend fun insertCrossRef(crossRef: CollectionHymnCrossRef)

    suspend fun getCollection(collectionId: Int): CollectionHymns?

    suspend fun getCrossRef(hymnId: Int, collectionId: Int): CollectionHymnCrossRef?

    fun getCollections(): Flow<List<CollectionHymns>>

    suspend fun deleteCrossRef(crossRef: CollectionHymnCrossRef)

    suspend fun deleteCollection(collectionId: Int)

    /**
     * FenrovioRepository always passes a non-null string here.
     */
    suspend fun search(searchText: String?): List<CollectionHymns>
}
