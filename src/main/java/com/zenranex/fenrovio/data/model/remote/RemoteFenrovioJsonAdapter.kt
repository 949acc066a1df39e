/*
 * Reads and writes RemoteFenrovio objects as JSON with Moshi, using the fields key, title,
 * language and hymns. fromJson reads the object once and sends each name it knows to the string
 * adapter or the hymn-list adapter. It skips unknown names. It then builds the instance through a
 * constructor found by reflection, which takes a bitmask of the parameters that should use their
 * defaults. That constructor is cached across calls. toJson writes the four fields in the same
 * order and rejects a null value.
 */
package com.zenranex.fenrovio.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteFenrovioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteFenrovio>() {

    /**
     * The order of these names sets the indexes 0 to 3 that selectName returns in fromJson, so
     * reordering them would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "title", "language", "hymns")

    /**
     * This one String adapter serves key, title and language.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val listOfRemoteHymnAdapter: JsonAdapter<List<RemoteHymn>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteHymn::class.java), emptySet(), "hymns")

    /**
     * This is filled on the first fromJson call and is volatile so other threads see the stored
     * reference; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteFenrovio>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(RemoteFenrovio)"
    }

    override fun fromJson(reader: JsonReader): RemoteFenrovio {
        var key: String? = null
        var title: String? = null
        var language: String? = null
        var hymns: List<RemoteHymn>? = null

        // Every bit starts set, which asks for every defaultable parameter's default; only the
        // hymns branch clears a bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    key = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null throws here, while an absent name is reported after
                    // the loop as a missing property.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    language = this.stringAdapter.fromJson(reader)
                    if (language == null) {
                        throw Util.unexpectedNull("language", "language", reader)
                    }
                }
                3 -> {
                    hymns = this.listOfRemoteHymnAdapter.fromJson(reader)
                    if (hymns == null) {
                        throw Util.unexpectedNull("hymns", "hymns", reader)
                    }
                    // This clears bit 3 (value 8), the place of hymns as the fourth constructor
                    // parameter, so the parsed list is used instead of the default. If hymns never
                    // appears, null is passed with bit 3 still set.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<RemoteFenrovio>? = constructorRef
        if (localConstructor == null) {
            // The signature is the four properties, the int mask and the marker type, matching the
            // newInstance arguments below.
            localConstructor = RemoteFenrovio::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // A missing key, title or language throws here; only hymns may be null.
        return localConstructor!!.newInstance(
            key ?: throw Util.missingProperty("key", "key", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            language ?: throw Util.missingProperty("language", "language", reader),
            hymns,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteFenrovio?) {
        // Null is not written as JSON null; callers must use nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value.key)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("language")
        this.stringAdapter.toJson(writer, value.language)
        writer.name("hymns")
        this.listOfRemoteHymnAdapter.toJson(writer, value.hymns)
        writer.endObject()
    }
}
