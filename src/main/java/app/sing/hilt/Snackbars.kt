/*
 * Shows messageText in a long-duration snackbar anchored at this view.
 */
package app.sing.hilt

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun View.showErrorSnackbar(messageText: String) = Snackbar.make(this, messageText, Snackbar.LENGTH_LONG).show()
