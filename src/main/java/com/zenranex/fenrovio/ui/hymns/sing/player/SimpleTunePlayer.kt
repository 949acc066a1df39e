/*
 * Synthesizes a four-note arpeggio into one PCM buffer and plays it through an AudioTrack,
 * stopping any earlier playback first. At most one track is held at a time, and stop releases it
 * and clears the field.
 */
package com.zenranex.fenrovio.ui.hymns.sing.player

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import app.fenrovio.di.utils.prefs.TextStylePrefs
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/** Plays a major key as a short rising tone sequence: root, third, fifth and octave. */
class SimpleTunePlayer(context: Context, prefs: TextStylePrefs) {
    private var track: AudioTrack? = null

    val isPlaying: Boolean
        get() = track?.playState == AudioTrack.PLAYSTATE_PLAYING

    fun play(majorKey: String?) {
        stop()
        // A letter's position in this string is its number of semitones above C: 'E' gives 4, 'F'
        // gives 5, and lowercase is uppercased first. A null or empty key returns before anything
        // plays.
        val note = "C D EF G A B".indexOf(majorKey?.firstOrNull()?.uppercaseChar() ?: return)
        if (note < 0) return
        // A following '#' raises the note by one semitone and 'b' lowers it by one, so "Bb" gives
        // 11 - 1 = 10.
        val root = note + when (majorKey.getOrNull(1)) { '#' -> 1; 'b' -> -1; else -> 0 }
        // Each note lasts a quarter second: 22050 / 4 = 5512 samples, and 22048 samples in all.
        val toneLength = RATE / 4
        val samples = ShortArray(toneLength * 4)
        // Steps of 0, 4, 7 and 12 semitones give root, third, fifth and octave. The frequency is
        // 261.63 Hz times 2^(semitones/12), so a root of 7 gives about 392 Hz.
        listOf(0, 4, 7, 12).forEachIndexed { i, step ->
            val frequency = 261.63 * 2.0.pow((root + step) / 12.0)
            for (n in 0 until toneLength) {
                // Scaling by half of Short.MAX_VALUE keeps the sine wave at half of full scale.
                samples[i * toneLength + n] = (sin(2 * PI * frequency * n / RATE) * Short.MAX_VALUE / 2).toInt().toShort()
            }
        }
        // The buffer size is in bytes, two per 16-bit sample, so the whole tune fits in the single
        // write below.
        track = AudioTrack(
            AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
            samples.size * 2, AudioTrack.MODE_STREAM
        ).apply {
            write(samples, 0, samples.size)
            play()
        }
    }

    fun stop() {
        // Does nothing when no track is held, so calling it twice is harmless.
        track?.run {
            stop()
            release()
        }
        track = null
    }

    private companion object {
        const val RATE = 22050
    }
}
