/*
 * Tests the data layer against the app's real component. Loading a hymnal stores it in the
 * database and emits loading then success, and an unknown hymnal key ends in an error. It also
 * checks the field rules of the remote hymnal JSON adapter, and that TypeProvider returns its
 * value for kinds 0 and 1.
 */
package com.zenranex.fenrovio

import app.fenrovio.di.AppComponent
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zenranex.fenrovio.data.model.Fenrovio
import com.zenranex.fenrovio.data.model.constants.Status
import com.zenranex.fenrovio.data.model.remote.RemoteFenrovio
import e.a.a.a.t0.b.h0
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.TypeProvider

@RunWith(RobolectricTestRunner::class)
class HymnalDataTest {
    private val component = (RuntimeEnvironment.getApplication() as FenrovioApp).generatedComponent() as AppComponent
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(RemoteFenrovio::class.java)

    @Test
    fun firstLoadStoresTheAssetHymnalInRoom() = runBlocking {
        // Each test gets a repository from the activity-retained scope.
        val repository = component.ActivityRetainedCImpl(null).provideRepository()
        val loads = repository.getHymns(Fenrovio("valley", "Cantos del Valle", "Español")).toList()
        // getHymns returns a flow; toList collects every emission until the flow completes.
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), loads.map { it.status })
        assertEquals("Cantos del Valle", loads[1].data!!.title)
        val stored = component.provideDatabase().hymnsDao().getHymns("valley")
        assertEquals(listOf(1, 2, 3), stored.map { it.number })
        // The success data equals what the dao returns, so the emitted hymns are the stored rows.
        assertEquals(stored, loads[1].data!!.hymns)
        assertEquals("valley", stored[0].book)
        // The stored book is the hymnal key, and the major key reaches the stored row.
        assertEquals("C", stored[0].majorKey)
    }

    @Test
    fun missingHymnalFileGivesAnError() = runBlocking {
        val repository = component.ActivityRetainedCImpl(null).provideRepository()
        // Only the last emission is checked; earlier ones may report loading.
        assertEquals(Status.ERROR, repository.getHymns(Fenrovio("none", "None", "English")).toList().last().status)
    }

    @Test
    fun hymnalJsonRules() {
        // Unknown fields are skipped, including nested arrays and objects, and a missing hymns
        // field becomes an empty list.
        val noHymns = adapter.fromJson("""{"key":"k","title":"T","language":"English","extra":[1,{"a":2}]}""")!!
        assertEquals(RemoteFenrovio("k", "T", "English", emptyList()), noHymns)
        val noKey = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"title":"T","language":"English","hymns":[]}""") }
        // The message names the missing field and the JSON path, which is the root $.
        assertEquals("Required value 'key' missing at \$", noKey.message)
        // An explicit null for key fails as well.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"key":null,"title":"T","language":"English"}""") }
    }

    @Test
    fun typeProviderReturnsTheValueForKindsZeroAndOne() {
        val value = object : h0 {}
        assertSame(value, TypeProvider(0, value).invoke())
        assertSame(value, TypeProvider(1, value).invoke())
        // Any other kind gives null, and invoke throws NullPointerException.
        assertThrows(NullPointerException::class.java) { TypeProvider(2, value).invoke() }
    }
}
