/*
 * Shows the Hymn passed as "arg:hymn", preferring its saved edited HTML over the original content,
 * and sizes the text from stored preferences.
 */
package app.fragment.hilt

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.fenrovio.di.utils.prefs.TextStylePrefs
import app.sing.hilt.style.TextStyle
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.data.model.Hymn
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsActivity

/** One hymn page: its title, its key (a tap plays it) and its content as HTML. */
class HymnDetailFragment : HymnFragmentBase(R.layout.fragment_hymn_detail) {
    /**
     * Must be assigned before onViewCreated, which reads it; otherwise the read throws.
     */
    lateinit var prefs: TextStylePrefs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val hymn = requireArguments().getSerializable("arg:hymn") as Hymn
        view.findViewById<TextView>(R.id.hymn_title).text = hymn.label
        view.findViewById<TextView>(R.id.hymn_content).text =
            HtmlCompat.fromHtml(hymn.editedContent ?: hymn.content.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        view.findViewById<Button>(R.id.hymn_key).apply {
            text = hymn.majorKey
            // The host must be SingHymnsActivity, or the cast throws on tap.
            setOnClickListener { (activity as SingHymnsActivity).mediaPlayer.play(hymn.majorKey) }
        }
        applyTextStyle(prefs.getTextStyle())
    }

    fun applyTextStyle(style: TextStyle) {
        // Does nothing without a view; the dark flag is not applied here.
        view?.findViewById<TextView>(R.id.hymn_content)?.textSize = style.textSize
    }
}
