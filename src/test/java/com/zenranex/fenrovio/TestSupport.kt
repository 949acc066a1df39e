package com.zenranex.fenrovio

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.ui.MainActivity
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper until the condition holds; background work (Room, IO) runs meanwhile. */
fun idleUntil(condition: () -> Boolean) {
    // Ten seconds of wall-clock time, after which check throws IllegalStateException("timed out").
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Runs posted main-thread tasks; the sleep below gives background threads time to post
        // more.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The shown texts under this view, in layout order. */
fun View.texts(): List<String> = when {
    // isShown is false when this view or any ancestor is hidden, so that whole subtree is skipped.
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun View.findText(text: String): View? = when {
    !isShown -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}

/** Clicks the text's nearest clickable view: the text itself, or the row that holds it. */
fun View.click(text: String) {
    var view = findText(text)!!
    // Fails with a cast error if no view up to the root is clickable.
    while (!view.isClickable) view = view.parent as View
    view.performClick()
}

fun launchMain(): MainActivity = Robolectric.setupActivity(MainActivity::class.java)

val MainActivity.content: View
    get() = findViewById(R.id.main_container)

/** Taps the hymn on the Hymns screen and starts the sing screen that the tap asked for. */
fun openSing(main: MainActivity, label: String): ActivityController<SingHymnsActivity> {
    idleUntil { main.content.findText(label) != null }
    main.content.click(label)
    // Under Robolectric the tap only records the intent; nextStartedActivity takes it off the
    // queue, so read it once.
    val controller = Robolectric.buildActivity(SingHymnsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    // Waits for both the adapter and the current page's fragment view.
    idleUntil { controller.get().pagerAdapter != null && controller.get().pageOrNull() != null }
    return controller
}

fun SingHymnsActivity.pageOrNull(): View? =
    supportFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)?.view

fun SingHymnsActivity.page(): View = pageOrNull()!!

/**
 * Throws if no dialog has been shown.
 */
fun latestDialog(): View = ShadowDialog.getLatestDialog().window!!.decorView
