package app.fenrovio.di.ui.support

import android.app.Activity
import androidx.annotation.StringRes

/**
 * sku is the billing product id; label is a string resource.
 */
data class DonationOption(val sku: String, @StringRes val label: Int)

interface SupportRepository {
    /**
     * Results come back through the callback.
     */
    fun loadOptions(onResult: (List<DonationOption>) -> Unit)

    /** Starts the purchase of the option; onResult tells whether it was paid. */
    fun donate(activity: Activity, option: DonationOption, onResult: (Boolean) -> Unit)
}
