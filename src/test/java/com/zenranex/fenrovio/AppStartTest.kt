/*
 * Checks that a first launch shows the first hymnal's title followed by its numbered hymns.
 */
package com.zenranex.fenrovio

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startShowsFirstHymnalAndItsHymns() {
        val main = launchMain()
        // Waits until more than the title row has rendered before the list is read and compared.
        idleUntil { main.content.texts().size > 1 }
        val shown = main.content.texts()
        println(shown.joinToString("\n"))
        assertEquals(listOf("Dawn Songs", "1. Light Over the Hills", "2. Quiet Waters", "3. The Open Door", "5. Evening Bell"), shown)
    }
}
