/*
 * Main screen: a bottom navigation bar swaps the hymns, collections and support fragments into
 * main_container, starting with hymns.
 */
package com.zenranex.fenrovio.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.fenrovio.di.ui.MainActivityBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.data.model.cfg.DonationsConfig
import com.zenranex.fenrovio.ui.collections.CollectionsFragment
import com.zenranex.fenrovio.ui.hymns.HymnsFragment
import com.zenranex.fenrovio.ui.support.SupportFragment

class MainActivity : MainActivityBase() {
    /**
     * Set by MainActivityBase's injection during super.onCreate, before it is read below; the
     * support tab is hidden unless enabled.
     */
    lateinit var appDonationsConfig: DonationsConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navigation = findViewById<BottomNavigationView>(R.id.bottom_nav)
        navigation.menu.findItem(R.id.nav_support).isVisible = appDonationsConfig.enabled
        navigation.setOnItemSelectedListener {
            // Each selection builds a new fragment, so a tab's state is not kept across switches.
            show(
                when (it.itemId) {
                    R.id.nav_collections -> CollectionsFragment()
                    R.id.nav_support -> SupportFragment()
                    else -> HymnsFragment()
                }
            )
            // Returning true marks the tapped item as selected.
            true
        }
        // After recreation, the fragment manager restores the shown fragment instead.
        if (savedInstanceState == null) show(HymnsFragment())
    }

    fun show(fragment: Fragment, back: Boolean = false) {
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment)
            .apply { if (back) addToBackStack(null) }.commit()
    }
}
