/*
 * Drives the collections screen through the UI. It creates lists through the new-list dialog,
 * filters them by search text and deletes one. It also adds a hymn to a list from the sing screen,
 * then opens the list and removes the hymn. Helpers open the collections tab and fill in the
 * dialog, and each step waits with idleUntil for the rendered texts before asserting.
 */
package com.zenranex.fenrovio

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.ui.MainActivity
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    private fun openCollections(): MainActivity = launchMain().apply {
        findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_collections
        // The New list button shows that the collections screen has rendered.
        idleUntil { content.findText("New list") != null }
    }

    /** Fills in and confirms the new-list dialog that the view's "New list" button opens. */
    private fun createList(from: android.view.View, title: String, description: String) {
        from.click("New list")
        idleUntil { latestDialog().findViewById<EditText>(R.id.collection_title) != null }
        latestDialog().findViewById<EditText>(R.id.collection_title).setText(title)
        latestDialog().findViewById<EditText>(R.id.collection_description).setText(description)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun createSearchAndDeleteCollections() {
        val main = openCollections()
        createList(main.content, "Morning", "songs for the day")
        // Five texts after one list: three fixed texts come before the rows, then the row and its
        // Delete button. drop(3) below skips those three.
        idleUntil { main.content.texts().size == 5 }
        // The short sleep gives the second list a later creation time, so it sorts first.
        Thread.sleep(5)
        createList(main.content, "Evening", "quiet hymns")
        idleUntil { main.content.texts().size == 7 }
        assertEquals(listOf("Evening\nquiet hymns", "Delete", "Morning\nsongs for the day", "Delete"), main.content.texts().drop(3))
        val search = main.content.findViewById<EditText>(R.id.search)
        // The test expects "even" to match "Evening" even though the case differs.
        search.setText("even")
        idleUntil { main.content.findText("Morning\nsongs for the day") == null }
        assertEquals(listOf("Evening\nquiet hymns", "Delete"), main.content.texts().drop(3))
        // "for the" matches only Morning's description, so descriptions are searched as well as
        // titles.
        search.setText("for the")
        idleUntil { main.content.findText("Evening\nquiet hymns") == null }
        assertEquals(listOf("Morning\nsongs for the day", "Delete"), main.content.texts().drop(3))
        // Clearing the text switches back to the full list.
        search.setText("")
        idleUntil { main.content.texts().size == 7 }
        // Clicks the first Delete, which belongs to Evening at the top, so Morning is left.
        main.content.click("Delete")
        idleUntil { main.content.texts().size == 5 }
        assertEquals(listOf("Morning\nsongs for the day", "Delete"), main.content.texts().drop(3))
    }

    @Test
    fun hymnAddedFromSingScreenOnceThenOpenedAndRemoved() {
        val sing = openSing(launchMain(), "2. Quiet Waters").get()
        fun addToList(): android.view.View {
            sing.binding.toolbar.menu.performIdentifierAction(R.id.action_add_to_list, 0)
            idleUntil { latestDialog().findText("New list") != null }
            return latestDialog()
        }
        // The first add creates Favourites from inside the picker dialog and then picks it.
        val dialog = addToList()
        createList(dialog, "Favourites", "kept")
        idleUntil { dialog.findText("Favourites\nkept") != null }
        dialog.click("Favourites\nkept")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Added to Favourites" }
        // Adding the same hymn again is reported as already present, so the hymn is stored once.
        addToList().apply { idleUntil { findText("Favourites\nkept") != null } }.click("Favourites\nkept")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Already in Favourites" }
        // With an empty hymn list, the add-to-list action reports that it was not handled.
        sing.viewModel.mutableHymns.value = emptyList()
        assertFalse(sing.binding.toolbar.menu.performIdentifierAction(R.id.action_add_to_list, 0))

        val main = openCollections()
        idleUntil { main.content.findText("Favourites\nkept") != null }
        main.content.click("Favourites\nkept")
        idleUntil { main.content.findText("2. Quiet Waters") != null }
        // The collection screen shows the title, the hymn row and its Remove button.
        assertEquals(listOf("Favourites", "2. Quiet Waters", "Remove"), main.content.texts())
        main.content.click("2. Quiet Waters")
        // Tapping the hymn starts the sing screen for it.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SingHymnsActivity::class.java.name, started.component!!.className)
        main.content.click("Remove")
        // After the removal only the title is left.
        idleUntil { main.content.texts() == listOf("Favourites") }
    }
}
