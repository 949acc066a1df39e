/*
 * Hymn is the Room row for one hymn, with original and edited HTML; Fenrovio names a hymnal by
 * key, and FenrovioHymns pairs a title with hymns.
 */
package com.zenranex.fenrovio.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "hymns")
data class Hymn(
    @PrimaryKey(autoGenerate = true) val hymnId: Int,
    val book: String?,
    val number: Int,
    val title: String?,
    val content: String?,
    val majorKey: String?,
    val editedContent: String?
) : Serializable {
    /**
     * For example, number 12 with a null title gives "12. null".
     */
    val label: String
        get() = "$number. $title"
}

data class Fenrovio(val key: String, val title: String, val language: String) : Serializable

data class FenrovioHymns(val title: String, val hymns: List<Hymn>)
