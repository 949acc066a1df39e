/*
 * At startup, applies the saved dark choice as night mode; fenrovioPrefs must already be set.
 */
package com.zenranex.fenrovio

import app.fenrovio.di.FenrovioBaseApp
import app.fenrovio.di.utils.prefs.TextStylePrefs

class FenrovioApp : FenrovioBaseApp() {
    lateinit var fenrovioPrefs: TextStylePrefs

    override fun onCreate() {
        super.onCreate()
        fenrovioPrefs.getTextStyle().applyNightMode()
    }
}
