package com.lanmedor.ui.ui.customview.changecover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.ui.databinding.VideoMultiChangeCoverViewBinding

/**
 * Cover picker of the change-cover screen: a strip of video frames with a seek bar over it. The
 * seek bar spans the range from the left to the right progress position (milliseconds).
 */
class CustomVideoCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding: VideoMultiChangeCoverViewBinding =
        VideoMultiChangeCoverViewBinding.inflate(LayoutInflater.from(context), this, true)
    var mVideoThumbAdapter: VideoThumbAdapter? = null
    private var mLeftProgressPos = 0L
    private var mRightProgressPos = 0L

    fun setMLeftProgressPos(position: Long) {
        mLeftProgressPos = position
    }

    fun setMRightProgressPos(position: Long) {
        mRightProgressPos = position
    }

    /** Sets up an empty frame strip and the seek bar's range. */
    fun initRangeSeekbar(context: Context) {
        mVideoThumbAdapter = VideoThumbAdapter()
        binding.rvFrames.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFrames.adapter = mVideoThumbAdapter
        binding.videoSeekBar.max = (mRightProgressPos - mLeftProgressPos).toInt().coerceAtLeast(0)
    }
}
