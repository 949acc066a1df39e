/*
 * JSON shape of a hymnal asset file; a missing hymns array parses as an empty list.
 */
package com.zenranex.fenrovio.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteFenrovio(
    val key: String,
    val title: String,
    val language: String,
    val hymns: List<RemoteHymn> = emptyList()
)

data class RemoteHymn(val number: Int, val title: String, val majorKey: String?, val content: String)
