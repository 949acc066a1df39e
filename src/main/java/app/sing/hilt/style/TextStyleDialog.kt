/*
 * Edits a copy of the TextStyle from "arg:model". The smaller and larger buttons step the size by
 * 2 with a floor of 10, while the dark switch is read only when OK is pressed.
 */
package app.sing.hilt.style

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zenranex.christInSong.R

/** Text size and light or dark theme; OK hands the choice to the callback. */
class TextStyleDialog : DialogFragment() {
    interface Callback {
        fun onTextStyleChanged(style: TextStyle)
    }

    /**
     * Not kept across recreation; when null, the host activity is tried, and if that is not a
     * Callback either, OK does nothing.
     */
    var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var style = requireArguments().getSerializable("arg:model") as TextStyle
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_text_style, null)
        val size = view.findViewById<TextView>(R.id.style_size)
        val dark = view.findViewById<CompoundButton>(R.id.style_dark)
        fun resize(step: Float) {
            // For example, 11 minus 2 gives 9, raised to 10; 10 plus 2 gives 12.
            style = style.copy(textSize = (style.textSize + step).coerceAtLeast(10f))
            size.text = getString(R.string.text_size, style.textSize)
        }
        // A zero step fills the label and lifts a stored size below 10 up to 10.
        resize(0f)
        dark.isChecked = style.dark
        view.findViewById<TextView>(R.id.style_smaller).setOnClickListener { resize(-2f) }
        view.findViewById<TextView>(R.id.style_larger).setOnClickListener { resize(2f) }
        return AlertDialog.Builder(requireContext()).setTitle(R.string.text_format).setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (callback ?: activity as? Callback)?.onTextStyleChanged(style.copy(dark = dark.isChecked))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
