/*
 * Offers three fixed donation options and runs a Play Billing purchase for one, handing results to
 * callbacks. Each donate call builds its own BillingClient, connects, and launches the billing
 * flow for the option's SKU. It then suspends until the purchases listener or a connection failure
 * settles the outcome.
 */
package app.fenrovio.di.ui.support

import android.app.Activity
import app.fenrovio.di.utils.scheduler.SchedulerProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.zenranex.christInSong.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** Works on the scheduler's io dispatcher and delivers on its main one. */
class SupportRepositoryImpl(private val scheduler: SchedulerProvider) : SupportRepository {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + scheduler.main)

    override fun loadOptions(onResult: (List<DonationOption>) -> Unit) {
        scope.launch {
            onResult(withContext(scheduler.io) {
                // Each size becomes a SKU, for example medium gives donation_medium with the
                // donation_medium label.
                listOf("small" to R.string.donation_small, "medium" to R.string.donation_medium, "large" to R.string.donation_large)
                    .map { (size, label) -> DonationOption("donation_$size", label) }
            })
        }
    }

    override fun donate(activity: Activity, option: DonationOption, onResult: (Boolean) -> Unit) {
        scope.launch { onResult(withContext(scheduler.io) { purchase(activity, option) }) }
    }

    private suspend fun purchase(activity: Activity, option: DonationOption) = suspendCancellableCoroutine<Boolean> { result ->
        fun finish(paid: Boolean) {
            // Only the first outcome counts; a second resume would throw.
            if (result.isActive) result.resume(paid)
        }
        // lateinit lets the listener use the client it is built into.
        lateinit var client: BillingClient
        client = BillingClient.newBuilder(activity).setListener { billing, purchases ->
            client.endConnection()
            // True only for an OK response with at least one purchase; a cancel or other error
            // gives false.
            finish(billing.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty())
        }.enablePendingPurchases().build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(option.sku).build())
                } else {
                    finish(false)
                }
            }

            override fun onBillingServiceDisconnected() = finish(false)
        })
    }
}
