/*
 * A Robolectric test of the text format dialog on the sing screen. It opens the dialog from the
 * toolbar menu, raises the size with A+ and confirms. It then recreates the activity to check that
 * the size comes back from mPref.
 */
package com.zenranex.fenrovio

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenranex.christInSong.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TextStyleTest {
    @Test
    fun largerTextIsShownSavedAndKeptAfterRecreation() {
        val controller = openSing(launchMain(), "1. Light Over the Hills")
        val sing = controller.get()
        fun contentSize() = controller.get().page().findViewById<TextView>(R.id.hymn_content).textSize
        assertEquals(18f, contentSize())
        sing.binding.toolbar.menu.performIdentifierAction(R.id.action_text_format, 0)
        idleUntil { latestDialog().findText("Size 18") != null }
        // Each A+ press adds 2 to the size, so 18 becomes 20 and then 22, which the dialog label
        // shows before confirming.
        latestDialog().click("A+")
        latestDialog().click("A+")
        assertEquals("Size 22", (latestDialog().findText("Size 22") as TextView).text)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper once, so the confirmed style reaches the page.
        idleUntil { true }
        assertEquals(22f, contentSize())
        controller.recreate()
        idleUntil { controller.get().pageOrNull() != null }
        // After recreation, both the stored style and the new page's content view give 22.
        assertEquals(22f, controller.get().mPref.getTextStyle().textSize)
        assertEquals(22f, contentSize())
    }
}
