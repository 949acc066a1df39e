/*
 * Loads the donation options from the support repository when created and forwards donations to
 * it. Each payment result is published through a one-shot event.
 */
package com.zenranex.fenrovio.ui.support

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fenrovio.di.ui.support.DonationOption
import app.fenrovio.di.ui.support.SupportRepository
import app.fenrovio.di.utils.livedata.SingleLiveEvent

class SupportViewModel(private val repository: SupportRepository) : ViewModel() {
    val options = MutableLiveData<List<DonationOption>>()

    /** Whether the last donation was paid. */
    val donated = SingleLiveEvent<Boolean>()

    init {
        // Options are requested once per view model, not each time the view is created.
        repository.loadOptions { options.value = it }
    }

    fun donate(activity: Activity, option: DonationOption) = repository.donate(activity, option) { donated.value = it }
}
