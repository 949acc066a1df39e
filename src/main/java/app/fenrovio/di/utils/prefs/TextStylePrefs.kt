/*
 * Keeps display settings in SharedPreferences: text size and dark theme, whether the hymnals
 * prompt was shown, and the chosen hymnal's key. Writes use apply, so the in-memory values change
 * at once and disk writes happen later.
 */
package app.fenrovio.di.utils.prefs

import android.content.SharedPreferences
import app.sing.hilt.style.TextStyle

interface TextStylePrefs {
    fun getTextStyle(): TextStyle

    fun saveTextStyle(style: TextStyle)

    fun hasShownHymnalsPrompt(): Boolean

    fun setHymnalsPromptShown()

    fun getFenrovioKey(): String?

    fun saveFenrovioKey(key: String)
}

class TextStylePrefsImpl(private val prefs: SharedPreferences) : TextStylePrefs {
    /**
     * Defaults are size 18 and the light theme when nothing is saved.
     */
    override fun getTextStyle() = TextStyle(prefs.getFloat(TEXT_SIZE, 18f), prefs.getBoolean(DARK, false))

    override fun saveTextStyle(style: TextStyle) {
        prefs.edit().putFloat(TEXT_SIZE, style.textSize).putBoolean(DARK, style.dark).apply()
    }

    override fun hasShownHymnalsPrompt() = prefs.getBoolean(PROMPT_SHOWN, false)

    override fun setHymnalsPromptShown() {
        prefs.edit().putBoolean(PROMPT_SHOWN, true).apply()
    }

    /**
     * Null until a key is saved; FenrovioRepository then falls back to the first hymnal.
     */
    override fun getFenrovioKey(): String? = prefs.getString(FENROVIO, null)

    override fun saveFenrovioKey(key: String) {
        prefs.edit().putString(FENROVIO, key).apply()
    }

    private companion object {
        const val TEXT_SIZE = "text_size"
        const val DARK = "dark_theme"
        const val PROMPT_SHOWN = "hymnals_prompt_shown"
        const val FENROVIO = "fenrovio"
    }
}
