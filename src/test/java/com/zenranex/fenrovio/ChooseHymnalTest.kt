/*
 * Tests the hymnal dialog. It opens by itself on the first start but not on the next one, and a
 * hymnal picked from it replaces the shown list and is still shown after a new launch. The dialog
 * is found by its tag in the child fragment manager of the activity's first fragment.
 */
package com.zenranex.fenrovio

import androidx.fragment.app.DialogFragment
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChooseHymnalTest {
    private fun hymnalsDialog(main: MainActivity) =
        main.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("hymnals") as DialogFragment?

    private fun shownHymns(main: MainActivity): List<String> {
        // More than one text means the hymns have rendered below the title.
        idleUntil { main.content.texts().size > 1 }
        return main.content.texts()
    }

    @Test
    fun promptShowsOnFirstStartOnly() {
        val first = launchMain()
        idleUntil { hymnalsDialog(first)?.dialog?.isShowing == true }
        // Dialog rows join title and language with a newline, the way the hymnal list fragment
        // renders them.
        idleUntil { latestDialog().findText("Dawn Songs\nEnglish") != null }
        hymnalsDialog(first)!!.dismiss()
        // The second launch in the same test finds the prompt already marked as shown.
        val second = launchMain()
        shownHymns(second)
        assertNull(hymnalsDialog(second))
    }

    @Test
    fun chosenHymnalIsShownAndKept() {
        val main = launchMain()
        idleUntil { hymnalsDialog(main) != null }
        hymnalsDialog(main)!!.dismiss()
        idleUntil { hymnalsDialog(main) == null }
        // With the automatic prompt gone, the dialog is opened through the menu item.
        shadowOf(main).clickMenuItem(R.id.action_hymnals)
        idleUntil { latestDialog().findText("Cantos del Valle\nEspañol") != null }
        latestDialog().click("Cantos del Valle\nEspañol")
        idleUntil { main.content.texts().firstOrNull() == "Cantos del Valle" }
        val valley = listOf("Cantos del Valle", "1. Canto de la Mañana", "2. Camino Sencillo", "3. Noche Serena")
        assertEquals(valley, shownHymns(main))
        assertNull(hymnalsDialog(main))
        // A fresh launch shows the same hymnal, so the choice was kept.
        assertEquals(valley, shownHymns(launchMain()))
    }
}
