/*
 * Robolectric tests for the donation Support tab, driven by the cfg_donations remote-config value
 * and the billing stub. The config value is set before the main activity launches, so whatever the
 * activity reads at start sees it. After each test, reset clears that value and the paid answer,
 * because the remote-config stub is a single shared instance and the billing answer lives in a
 * companion field, so both would otherwise carry over between tests.
 */
package com.zenranex.fenrovio

import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportTest {
    private fun launchWithDonations(json: String): MainActivity {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("cfg_donations" to json))
        return launchMain()
    }

    private fun MainActivity.supportItem() = findViewById<BottomNavigationView>(R.id.bottom_nav).menu.findItem(R.id.nav_support)

    private fun donate(): String {
        val main = launchWithDonations("""{"enabled":true}""")
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_support
        // The donation list appears only after work on the main looper, hence the wait for one of
        // its rows.
        idleUntil { main.content.findText("Small gift") != null }
        assertEquals(listOf("Support the app with a donation", "Small gift", "Medium gift", "Large gift"), main.content.texts())
        main.content.click("Medium gift")
        // Choosing a gift adds one shown text, the outcome message, and it sits second in the
        // content, right after the heading.
        idleUntil { main.content.texts().size == 5 }
        return main.content.texts()[1]
    }

    @After
    fun reset() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        BillingClient.answerPaid(false)
    }

    @Test
    fun donationIsNotCompletedByTheStandIn() {
        // With paid left false, the billing stub reports BILLING_UNAVAILABLE and no purchases.
        assertEquals("The donation was not completed.", donate())
    }

    @Test
    fun paidDonationIsThanked() {
        BillingClient.answerPaid(true)
        assertEquals("Thank you for your support!", donate())
    }

    @Test
    fun donationsConfigTurnsSupportOnAndOff() {
        // An empty value, the JSON null, enabled false, malformed JSON and a non-boolean enabled
        // each leave the Support item hidden.
        assertFalse(launchWithDonations("").supportItem().isVisible)
        assertFalse(launchWithDonations("null").supportItem().isVisible)
        assertFalse(launchWithDonations("""{"enabled":false}""").supportItem().isVisible)
        assertFalse(launchWithDonations("{enabled").supportItem().isVisible)
        assertFalse(launchWithDonations("""{"enabled":"yes"}""").supportItem().isVisible)
    }
}
