/*
 * Room access to the hymns table: one book's hymns in number order, bulk insert for first load,
 * and storing a hymn's edited HTML.
 */
package app.collections.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zenranex.fenrovio.data.model.Hymn

@Dao
interface HymnDao {
    @Query("SELECT * FROM hymns WHERE book = :book ORDER BY number")
    suspend fun getHymns(book: String): List<Hymn>

    @Insert
    suspend fun insertAll(hymns: List<Hymn>)

    @Query("UPDATE hymns SET editedContent = :editedContent WHERE hymnId = :hymnId")
    suspend fun updateEditedContent(hymnId: Int, editedContent: String)
}
