package com.lanmedor.ui.ui.customview.waveformseekbar

/**
 * Used to listen to progress changes of a [WaveformSeekBar].
 */
interface SeekBarOnProgressChanged {
    /**
     * fromUser tells a drag apart from a progress value set in code.
     */
    fun onProgressChanged(waveformSeekBar: WaveformSeekBar, progress: Float, fromUser: Boolean)
}
