/*
 * Room database holding hymns, collections and their cross-reference rows at schema version 1,
 * with no exported schema. Hymn access is Room-generated, while each collectionsDao call builds a
 * new CollectionHymnsDaoImpl on this database.
 */
package com.zenranex.fenrovio.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.collections.dao.CollectionDao
import app.collections.dao.CollectionHymnsDaoImpl
import app.collections.dao.HymnDao
import com.zenranex.fenrovio.data.model.Hymn
import com.zenranex.fenrovio.data.model.collections.CollectionHymnCrossRef
import com.zenranex.fenrovio.data.model.collections.HymnCollection

@Database(entities = [Hymn::class, HymnCollection::class, CollectionHymnCrossRef::class], version = 1, exportSchema = false)
abstract class FenrovioDatabase : RoomDatabase() {
    abstract fun hymnsDao(): HymnDao

    fun collectionsDao(): CollectionDao = CollectionHymnsDaoImpl(this)
}
