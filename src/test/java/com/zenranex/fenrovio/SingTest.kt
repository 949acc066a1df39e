/*
 * Robolectric tests for the hymn reading screen. Each test launches the main activity and taps a
 * hymn on the Hymns list through openSing. It then checks the SingHymnsActivity that the tap
 * started: its pager page, its media player, its analytics log and its number pad. Page contents
 * are read with texts(), which gathers only shown TextViews in layout order, so indexes into that
 * list depend on the page layout.
 */
package com.zenranex.fenrovio

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SingTest {
    @Test
    fun tappedHymnOpensAtItsPage() {
        val sing = openSing(launchMain(), "2. Quiet Waters").get()
        assertEquals("Dawn Songs", sing.binding.toolbar.title)
        // The first two shown texts are the hymn title and the clickable "D" that starts playback;
        // the lyrics come third.
        assertEquals(listOf("2. Quiet Waters", "D"), sing.page().texts().take(2))
        assertTrue(sing.page().texts()[2].startsWith("By quiet waters let me stay,"))
    }

    @Test
    fun keyButtonPlaysAndPageChangeStopsAndLogs() {
        val sing = openSing(launchMain(), "2. Quiet Waters").get()
        sing.page().click("D")
        assertTrue(sing.mediaPlayer.isPlaying)
        // Moving the pager replaces the page, so idleUntil waits for the new fragment view, found
        // by the "f" plus position tag, before the player and the log are read.
        sing.binding.viewPager.currentItem = 2
        idleUntil { sing.pageOrNull() != null }
        assertFalse(sing.mediaPlayer.isPlaying)
        // The analytics stub logs the event name and then its params as sorted key=value pairs, so
        // the last entry is the event sent for the new page.
        assertEquals("HYMN_VIEW fenrovio=dawn, title=The Open Door", ShadowLog.getLogsForTag("FirebaseAnalytics").last().msg)
    }

    @Test
    fun numberPadJumpsReportsUnknownNumbersAndClosesOnScrim() {
        val sing = openSing(launchMain(), "1. Light Over the Hills").get()
        val binding = sing.binding
        fun enter(vararg keys: String) {
            binding.fabNumber.performClick()
            idleUntil { binding.scrimOverLay.isShown }
            keys.forEach { binding.numberPadView.click(it) }
        }
        // Hymn number 5 lands on pager item 3, so hymn numbers and pager positions differ; number
        // 4 has no hymn, which shows a message and leaves the pager on 3.
        enter("5", "Go")
        assertEquals(3, binding.viewPager.currentItem)
        assertEquals(View.GONE, binding.numberPadView.visibility)
        enter("4", "Go")
        idleUntil { binding.root.findText("There is no hymn number 4") != null }
        assertEquals(3, binding.viewPager.currentItem)
        enter("1", "Del")
        // After 1 is typed and then deleted, a touch down at (5, 5) on the scrim closes the pad
        // and the scrim without a jump, and shows the button again.
        val now = SystemClock.uptimeMillis()
        binding.scrimOverLay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals(View.GONE, binding.numberPadView.visibility)
        assertEquals(View.GONE, binding.scrimOverLay.visibility)
        assertTrue(binding.fabNumber.isShown)
    }
}
