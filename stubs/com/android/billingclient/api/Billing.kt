// Stand-in for Google Play Billing (not served): the members SupportRepositoryImpl calls. There is
// no store behind it, so a purchase answers unpaid; only a test's own call to answerPaid makes it
// answer paid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting

class BillingResult(val responseCode: Int)

class Purchase(val sku: String)

class BillingFlowParams private constructor(val sku: String) {
    class Builder {
        private var sku = ""
        fun setSku(sku: String) = apply { this.sku = sku }
        fun build() = BillingFlowParams(sku)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener!!)
    }

    /**
     * Answers OK at once on the caller's thread, whereas the real client answers only after
     * binding to the Play service.
     */
    fun startConnection(stateListener: BillingClientStateListener) {
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /**
     * Calls the listener before returning, whereas the real flow first shows the store's purchase
     * screen.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult(if (paid) BillingResponseCode.OK else BillingResponseCode.BILLING_UNAVAILABLE)
        listener.onPurchasesUpdated(result, if (paid) listOf(Purchase(params.sku)) else null)
        return result
    }

    fun endConnection() {}

    companion object {
        private var paid = false

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        @VisibleForTesting
        fun answerPaid(answer: Boolean) {
            paid = answer
        }
    }
}
