/*
 * Text size and dark flag, Serializable for bundles; applyNightMode sets the app-wide night mode
 * from the flag.
 */
package app.sing.hilt.style

import androidx.appcompat.app.AppCompatDelegate
import java.io.Serializable

data class TextStyle(val textSize: Float, val dark: Boolean) : Serializable {
    fun applyNightMode() = AppCompatDelegate.setDefaultNightMode(
        if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )
}
