/*
 * Central source for hymnals, hymns and collections. Hymnal metadata is parsed from JSON assets
 * under hymnals. A hymnal's hymns are copied into Room on first request and read from Room
 * afterwards, reported as LOADING then SUCCESS or ERROR. Collection calls go straight to
 * CollectionDao.
 */
package app.fenrovio.di.data.repository

import android.content.Context
import app.collections.dao.CollectionDao
import app.collections.dao.HymnDao
import app.fenrovio.di.utils.prefs.TextStylePrefs
import com.squareup.moshi.Moshi
import com.zenranex.fenrovio.data.model.Fenrovio
import com.zenranex.fenrovio.data.model.FenrovioHymns
import com.zenranex.fenrovio.data.model.Hymn
import com.zenranex.fenrovio.data.model.collections.CollectionHymnCrossRef
import com.zenranex.fenrovio.data.model.collections.HymnCollection
import com.zenranex.fenrovio.data.model.constants.Status
import com.zenranex.fenrovio.data.model.remote.RemoteFenrovio
import com.zenranex.fenrovio.data.model.response.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class FenrovioRepository @JvmOverloads constructor(
    private val context: Context,
    moshi: Moshi,
    private val hymnsDao: HymnDao,
    private val collectionsDao: CollectionDao,
    private val prefs: TextStylePrefs,
    private val io: CoroutineDispatcher = Dispatchers.IO
) {
    private val adapter = moshi.adapter(RemoteFenrovio::class.java)

    /**
     * A missing file or bad JSON throws, and !! throws if Moshi returns null; inside getHymns
     * these failures become an ERROR Resource.
     */
    private fun readFenrovio(file: String): RemoteFenrovio =
        adapter.fromJson(context.assets.open("hymnals/$file").bufferedReader().use { it.readText() })!!

    private fun RemoteFenrovio.toFenrovio() = Fenrovio(key, title, language)

    suspend fun getFenrovios(): List<Fenrovio> = withContext(io) {
        // A missing folder gives an empty list; one unparsable file makes the whole call throw.
        context.assets.list("hymnals").orEmpty().sorted().map { readFenrovio(it).toFenrovio() }
    }

    suspend fun getFenrovio(key: String): Fenrovio = withContext(io) { readFenrovio("$key.json").toFenrovio() }

    /** The given hymnal, else the saved choice, else the first one. */
    fun fetchFenrovio(fenrovio: Fenrovio?): Flow<Resource<FenrovioHymns>> = flow {
        // With no hymnal files, first() throws here, before getHymns' catch applies, so the
        // collector gets the exception rather than an ERROR Resource.
        emitAll(getHymns(fenrovio ?: getFenrovios().let { all -> all.firstOrNull { it.key == prefs.getFenrovioKey() } ?: all.first() }))
    }

    /** Hymns are read from assets/hymnals/<key>.json on the first load and from Room after it. */
    fun getHymns(fenrovio: Fenrovio): Flow<Resource<FenrovioHymns>> = flow {
        emit(Resource(Status.LOADING, null))
        // The hymnal key is stored as the book column, so it selects this hymnal's rows.
        var hymns = hymnsDao.getHymns(fenrovio.key)
        // An empty result is taken to mean the hymnal is not yet imported.
        if (hymns.isEmpty()) {
            hymnsDao.insertAll(readFenrovio("${fenrovio.key}.json").hymns.map {
                // Id 0 lets Room generate the key; editedContent starts null, so the original
                // content is shown until an edit is saved.
                Hymn(0, fenrovio.key, it.number, it.title, it.content, it.majorKey, null)
            })
            // Read back so the emitted hymns carry their generated ids and the query's number
            // order.
            hymns = hymnsDao.getHymns(fenrovio.key)
        }
        // Any exception above becomes, through the catch below, an ERROR Resource with its
        // message; flowOn runs this work on io.
        emit(Resource(Status.SUCCESS, FenrovioHymns(fenrovio.title, hymns)))
    }.catch { emit(Resource(Status.ERROR, null, it.message)) }.flowOn(io)

    suspend fun saveEditedContent(hymn: Hymn, html: String) = hymnsDao.updateEditedContent(hymn.hymnId, html)

    fun getCollections() = collectionsDao.getCollections()

    suspend fun search(text: String) = collectionsDao.search(text)

    suspend fun getCollection(collectionId: Int) = collectionsDao.getCollection(collectionId)

    suspend fun createCollection(title: String, description: String) =
        collectionsDao.insert(HymnCollection(0, title, description, System.currentTimeMillis()))

    suspend fun deleteCollection(collectionId: Int) = collectionsDao.deleteCollection(collectionId)

    /** Links the hymn unless it is in the collection already; tells whether it linked it. */
    suspend fun addToCollection(hymnId: Int, collectionId: Int): Boolean {
        if (collectionsDao.getCrossRef(hymnId, collectionId) != null) return false
        // CollectionHymnCrossRef takes collectionId first, the reverse of this method's
        // parameters.
        collectionsDao.insertCrossRef(CollectionHymnCrossRef(collectionId, hymnId))
        return true
    }

    suspend fun removeFromCollection(collectionId: Int, hymnId: Int) =
        collectionsDao.deleteCrossRef(CollectionHymnCrossRef(collectionId, hymnId))
}
