/*
 * Builds a keypad in code: a display on top, then four rows of equal-width buttons. Each key
 * character stands for a digit, delete or go. Presses edit the display text. Go parses the text
 * and passes the number to the callback, and the text stays until reset is called.
 */
package com.zenranex.fenrovio.ui.hymns.sing

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.zenranex.christInSong.R

/** Digits, delete and go; go hands the entered number to onNumber. */
class NumberPadView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Optional: when it is null, go parses the text and nothing happens.
     */
    var onNumber: ((Int) -> Unit)? = null
    private val display = TextView(context).apply { textSize = 28f; textAlignment = TEXT_ALIGNMENT_CENTER }

    init {
        orientation = VERTICAL
        addView(display)
        // '<' and '>' mark the delete and go keys, and each string is one row, so the bottom row
        // is delete, 0, go.
        listOf("123", "456", "789", "<0>").forEach { keys ->
            addView(LinearLayout(context).apply {
                // Zero width with weight 1 gives the three buttons of a row equal shares of its
                // width.
                keys.forEach { key ->
                    addView(Button(context).apply {
                        text = when (key) {
                            '<' -> context.getString(R.string.pad_delete)
                            '>' -> context.getString(R.string.pad_go)
                            else -> key.toString()
                        }
                        setOnClickListener { press(key) }
                    }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                }
            })
        }
    }

    private fun press(key: Char) {
        // Delete on an empty display changes nothing. For go, toIntOrNull gives null on empty text
        // or a number too big for Int, and then no callback runs; "0042" passes 42.
        when (key) {
            '<' -> display.text = display.text.dropLast(1)
            '>' -> display.text.toString().toIntOrNull()?.let { onNumber?.invoke(it) }
            else -> display.append(key.toString())
        }
    }

    /**
     * Clears the entered digits; the callback is kept.
     */
    fun reset() {
        display.text = ""
    }
}
