/*
 * Shows the hymns of one hymnal in a pager, starting at the hymn passed in the intent. The screen
 * has a toolbar menu, a floating button that opens a number pad, and a scrim over the pad.
 * Listener objects built from the binding and this activity handle those inputs. The view model
 * publishes the title and the hymn list, and each new list rebuilds the pager. When the edit
 * screen returns success, the hymnal is reloaded around the page in view, and the tune player is
 * stopped when the activity is destroyed.
 */
package com.zenranex.fenrovio.ui.hymns.sing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.fenrovio.di.databinding.SingHymnsBinding
import app.fenrovio.di.utils.prefs.TextStylePrefs
import app.fragment.hilt.HymnDetailFragment
import app.sing.hilt.FabClickListener
import app.sing.hilt.HymnNumberSelector
import app.sing.hilt.HymnPageChangeListener
import app.sing.hilt.HymnPagerAdapter
import app.sing.hilt.NumberPadTouchListener
import app.sing.hilt.SingHymnsActivityBase
import app.sing.hilt.ToolbarMenuListener
import app.sing.hilt.style.TextStyle
import app.sing.hilt.style.TextStyleDialog
import com.zenranex.christInSong.R
import com.zenranex.fenrovio.data.model.Hymn
import com.zenranex.fenrovio.ui.hymns.sing.player.SimpleTunePlayer

class SingHymnsActivity : SingHymnsActivityBase(), TextStyleDialog.Callback {
    /**
     * Must be set before onTextStyleChanged runs; reading a lateinit property before that throws.
     */
    lateinit var mPref: TextStylePrefs
    /**
     * Must be set before onDestroy, which stops it.
     */
    lateinit var mediaPlayer: SimpleTunePlayer
    lateinit var binding: SingHymnsBinding
    val viewModel: SingHymnsViewModel by viewModels()
    var pagerAdapter: HymnPagerAdapter? = null
    /**
     * Held as a Lazy object, so callers read .value; the resource is looked up only then, once the
     * activity has its resources.
     */
    val transitionDuration = lazy { resources.getInteger(android.R.integer.config_mediumAnimTime).toLong() }
    /**
     * The hymn to keep in view. After a successful edit it is replaced by the hymn on the current
     * page.
     */
    private lateinit var hymn: Hymn

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SingHymnsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws if the extra is missing or is not a Hymn; intent() in the companion sets
        // it.
        hymn = intent.getSerializableExtra(ARG_HYMN) as Hymn
        binding.toolbar.inflateMenu(R.menu.sing)
        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(binding, this))
        binding.fabNumber.setOnClickListener(FabClickListener(this))
        binding.scrimOverLay.setOnTouchListener(NumberPadTouchListener(binding, this))
        // The number pad's go key hands the entered number to this selector.
        binding.numberPadView.onNumber = HymnNumberSelector(binding, this)
        binding.viewPager.registerOnPageChangeCallback(HymnPageChangeListener(this))
        viewModel.mutableTitle.observe(this) { binding.toolbar.title = it }
        viewModel.mutableHymns.observe(this) { hymns ->
            pagerAdapter = HymnPagerAdapter(this, hymns)
            binding.viewPager.adapter = pagerAdapter
            // The jump is made without animation to the page whose hymn has a matching id. If no
            // hymn matches, indexOfFirst gives -1 and coerceAtLeast turns that into page 0.
            binding.viewPager.setCurrentItem(hymns.indexOfFirst { it.hymnId == hymn.hymnId }.coerceAtLeast(0), false)
        }
        // Skipped on recreation: the view model survives, and its LiveData gives the hymns to the
        // new observer again.
        if (savedInstanceState == null) viewModel.load(hymn.book)
    }

    /**
     * Returns the screen to its resting state: pad and scrim hidden, floating button shown.
     */
    fun hideNumberPad() {
        binding.numberPadView.visibility = View.GONE
        binding.scrimOverLay.visibility = View.GONE
        binding.fabNumber.visibility = View.VISIBLE
    }

    override fun onTextStyleChanged(style: TextStyle) {
        mPref.saveTextStyle(style)
        // The style is saved first, then applied to each HymnDetailFragment attached to the
        // support fragment manager.
        supportFragmentManager.fragments.filterIsInstance<HymnDetailFragment>().forEach { it.applyTextStyle(style) }
        style.applyNightMode()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 23 is the request code of the edit screen, as EditHymnTest checks. RESULT_OK is what
        // that screen sets after a save.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            // Keeps the page the user is on, which may differ from the hymn first opened. If there
            // is no adapter or no hymn at that index, the old hymn stays. Reloading the book then
            // brings the edited content back, and the observer selects that hymn again.
            pagerAdapter?.hymns?.getOrNull(binding.viewPager.currentItem)?.let { hymn = it }
            viewModel.load(hymn.book)
        }
    }

    override fun onDestroy() {
        // Stops and releases any AudioTrack still held before the activity goes away.
        mediaPlayer.stop()
        super.onDestroy()
    }

    companion object {
        const val ARG_HYMN = "arg:hymn"

        /**
         * The Hymn travels as a Serializable extra that onCreate reads back.
         */
        fun intent(context: Context, hymn: Hymn): Intent =
            Intent(context, SingHymnsActivity::class.java).putExtra(ARG_HYMN, hymn)
    }
}
