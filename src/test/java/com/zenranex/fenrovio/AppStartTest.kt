package com.zenranex.fenrovio

import com.zenranex.fenrovio.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startShowsFirstHymnalAndItsHymns() {
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        val content = activity.findViewById<android.view.View>(com.zenranex.christInSong.R.id.main_container)
        idleUntil { content.texts().size > 1 }
        val shown = content.texts()
        println(shown.joinToString("\n"))
        assertEquals(listOf("Dawn Songs", "1. Light Over the Hills", "2. Quiet Waters", "3. The Open Door", "5. Evening Bell"), shown)
    }
}
