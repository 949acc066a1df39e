/*
 * Binds each item to an item_row view: the text function fills the label, a row tap calls onClick,
 * and the button calls onAction.
 */
package com.zenranex.fenrovio.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenranex.christInSong.R

/** The one list adapter: a row of text, with an optional action button. */
class RowAdapter<T>(
    private val text: (T) -> CharSequence,
    private val action: Int = 0,
    private val onAction: (T) -> Unit = {},
    private val onClick: (T) -> Unit = {}
) : RecyclerView.Adapter<RowAdapter.Holder>() {
    // Every assignment redraws the whole list with notifyDataSetChanged.
    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_row, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.row_text).text = text(item)
        holder.itemView.setOnClickListener { onClick(item) }
        holder.itemView.findViewById<Button>(R.id.row_action).apply {
            // An action of 0 hides the button; any other value is the string resource for its
            // label.
            visibility = if (action == 0) View.GONE else View.VISIBLE
            if (action != 0) setText(action)
            // Listeners are set on every bind so a recycled row acts on its current item.
            setOnClickListener { onAction(item) }
        }
    }
}
