/*
 * Room entities for collections and their join table to hymns, plus CollectionHymns pairing a
 * collection with its hymns.
 */
package com.zenranex.fenrovio.data.model.collections

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenranex.fenrovio.data.model.Hymn

@Entity(tableName = "collections")
data class HymnCollection(
    @PrimaryKey(autoGenerate = true) val collectionId: Int,
    val title: String?,
    val description: String?,
    val created: Long
)

/**
 * The composite key allows each hymn once per collection.
 */
@Entity(tableName = "collectionHymnsRef", primaryKeys = ["collectionId", "hymnId"])
data class CollectionHymnCrossRef(val collectionId: Int, val hymnId: Int)

data class CollectionHymns(val collection: HymnCollection?, val hymns: List<Hymn>)
