/*
 * Lets the user pick a cover frame from a video and returns it to the caller. onCreate reads the
 * path and start position, then runs initVideo after a short delay. initVideo reads the video's
 * metadata, sizes the preview, builds a paused ExoPlayer and decodes a strip of seek-bar
 * thumbnails on a background thread. Releasing the seek bar decodes the frame at that position on
 * backgroundExecutor. The result comes back on the UI thread and becomes coverBitmap only if it
 * still matches progress. Done or Cancel pressed before that frame arrives sets pendingSave or
 * pendingCancel, and afterPostCoverFrame finishes the screen once the frame lands.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.addCallback
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R.color
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.custommodules.iknowandroidutils.callback.SingleCallback
import com.lanmedor.ui.custommodules.iknowandroidutils.thread.BackgroundExecutor
import com.lanmedor.ui.custommodules.iknowandroidutils.thread.UiThreadExecutor
import com.lanmedor.ui.databinding.ActivityChangeCoverImageBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref

class ChangeCoverImageActivity : AppCompatEmbedActivity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private lateinit var binding: ActivityChangeCoverImageBinding
    /**
     * Set in initVideo: the preview's laid-out height and a width that keeps the video's aspect
     * ratio.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private lateinit var backgroundExecutor: ExecutorService
    /**
     * One future per seek-bar release, in submission order; onClick treats the last one as the
     * frame for the current position.
     */
    private val futures = arrayListOf<Future<*>>()
    /**
     * Holds the frame for the current progress only; it is reset to null on every new submission,
     * so Done waits for a fresh frame.
     */
    private var coverBitmap: Bitmap? = null
    private val thumbPaddingDp = 38F
    private val thumbHeightDp = 48F
    private val imageRoundedRadY = 2
    private val imageRoundedRadX = 2
    private val imageRoundedBorderColor = Color.WHITE
    private val thumbCount: Int = 15
    /**
     * Stays -1 until initVideo computes it from the screen width.
     */
    private var thumbWidth = -1
    private var thumbHeight: Int = 0
    /**
     * Set when Done or Cancel is pressed before the current frame is decoded; afterPostCoverFrame
     * then completes the action.
     */
    private var pendingSave = false
    private var pendingCancel = false
    var path = ""
    private var duration: Long = 0
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Shared by the thumbnail task, the cover-frame tasks and the UI thread; it is released on
     * every exit path.
     */
    private val mMetadataRetriever: MediaMetadataRetriever = MediaMetadataRetriever()
    private lateinit var player: ExoPlayer
    /**
     * Current position in milliseconds, because the seek bar's max is set to the duration in
     * milliseconds.
     */
    private var progress: Long = 0
    private val playListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // During a pending save the dialog stays up until finishWithCover dismisses it.
            if(playbackState == Player.STATE_READY && !pendingSave) {
                BaseAPIService.dismissProgressDialog()
            }
            super.onPlaybackStateChanged(playbackState)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.secondaryMain)
        binding = ActivityChangeCoverImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        backgroundExecutor = Executors.newCachedThreadPool()

        // Extra "mediaPath" is the video to read; "seekProgress" is the start position in
        // milliseconds, returned under the same key on Done.
        path = intent.getStringExtra("mediaPath").toString()
        progress = intent.getLongExtra("seekProgress", 0)

        binding.llThumbnilCancel.setOnClickListener(this)
        binding.llThumbnilDone.setOnClickListener(this)

        // To show loader while video loading the content
        BaseAPIService.showProgressDialog(this)

        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            if (!isFinishing) initVideo()
        }
        // initVideo reads llVideoView.height, which is still 0 before the first layout pass. The
        // delay lets layout happen first; a screen closed meanwhile has released the retriever.
        handler.postDelayed(runnable, 200)

        // Back goes through backManage so the player and retriever are released before finishing.
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    fun backManage() {
        stopPlayer()
        mMetadataRetriever.release()
        finish()
    }

    /**
     * Cancels every submitted frame task except the newest. For example, with three futures the
     * first two are cancelled if not done and the third is kept in futureTemp, since only its
     * frame can match the current progress.
     */
    override fun onClick(v: View?) {
        var futureTemp: Future<*>? = null
        if (futures.isNotEmpty()) {
            futureTemp = futures[futures.size - 1]
            var count = 1
            for (future in futures) {
                if (count == futures.size) {
                    break
                }
                if (!future.isDone) {
                    future.cancel(true)
                }
                count++
            }
        }
        if (v?.id == R.id.llThumbnilDone) {
            BaseAPIService.showProgressDialog(this)
            if (futureTemp != null) {
                //coverBitmap will already be there if background task is completed while pressing done button
                if (coverBitmap != null) {
                    //if background task is completed even before we click on apply
                    finishWithCover()
                } else {
                    pendingSave = true
                }
            } else if(coverBitmap != null) {
                //if background task is completed even before we click on apply
                finishWithCover()
            } else {
                pendingSave = true
            }
        } else if (v?.id == R.id.llThumbnilCancel) {
            // If no frame task was ever submitted the screen closes at once; if one is still
            // running, closing waits for its frame through pendingCancel.
            if (futureTemp != null) {
                //coverBitmap will already be there if background task is completed while pressing cancel button
                if (coverBitmap != null) {
                    //if background task is completed even before we click on cancel
                    stopPlayer()
                    mMetadataRetriever.release()
                    finish()
                } else {
                    pendingCancel = true
                }
            } else {
                stopPlayer()
                mMetadataRetriever.release()
                finish()
            }
        }
        // The executor is shut down only once the screen is finishing, so a pending save or cancel
        // can still submit new cover-frame tasks.
        if (isFinishing) backgroundExecutor.shutdown()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags seek. Programmatic progress set in addThumbnail does not pass this
        // check.
        if (fromUser) {
            player.seekTo(progress.toLong())
            this.progress = progress.toLong()
        }
    }

    @OptIn(markerClass = [UnstableApi::class])
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // NEXT_SYNC lets the player jump to a sync frame while dragging; onStopTrackingTouch
        // switches back to EXACT for the final position.
        player.setSeekParameters(SeekParameters.NEXT_SYNC)
    }

    @OptIn(markerClass = [UnstableApi::class])
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        player.setSeekParameters(SeekParameters.EXACT)
        // A null seek bar falls back to position 0.
        progress = seekBar?.progress?.toLong() ?: 0L
        seekBar?.progress?.let { player.seekTo(it.toLong()) }
        val progTotal = progress
        val singleCallback = object : SingleCallback<Bitmap, Long> {
            override fun onSingleCallback(given0: Bitmap?, given1: Long?) {
                postCoverFrame(seekBar, given0, given1)
            }
        }
        try {
            val generateCoverImageTask =
                GenerateCoverImageTask(progTotal, singleCallback)
            val submit = backgroundExecutor.submit(generateCoverImageTask)
            futures.add(submit)
            // Clearing after submit is safe, because the task's result is posted back to the UI
            // thread and cannot run before this method returns.
            coverBitmap = null
        } catch (e: Exception) {
            // Submission is rejected once the executor has been shut down; the exception is only
            // logged.
            e.printStackTrace()
        }
    }

    private fun initVideo() {
        mMetadataRetriever.setDataSource(Uri.parse(path).toString())
        // Duration comes back in milliseconds. A missing key makes the null assertion throw.
        duration = mMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_DURATION
        )!!.toLong()
        videoHeight = mMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
        )!!.toInt()
        videoWidth = mMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
        )!!.toInt()
        viewHeight = binding.llVideoView.height
        // Integer math with the multiply first. For example, a height of 800 px and a 1080x1920
        // video give 800*1080/1920 = 450 px.
        viewWidth = viewHeight * videoWidth / videoHeight

        val layoutParamsVideoOuterView = binding.llVideoView.layoutParams as RelativeLayout.LayoutParams
        layoutParamsVideoOuterView.height = viewHeight
        layoutParamsVideoOuterView.width = viewWidth
        binding.llVideoView.layoutParams = layoutParamsVideoOuterView

        val seekBar = binding.videoChangeThumbnilView
        // The seek-bar thumb stays invisible until the first thumbnail arrives in addThumbnail.
        seekBar.binding.videoSeekBar.thumb.mutate().alpha = 0

        // Screen width minus the padding, split across 15 thumbnails. For example, 1080 px minus
        // 100 px of padding gives 980/15 = 65 px each.
        val d = (Utility.getScreenWidthHeight(this)[0]
                - Utility.dpToPx(thumbPaddingDp, this)) / thumbCount
        thumbWidth = d.toInt()
        thumbHeight = Utility.dpToPx(thumbHeightDp, this).toInt()
        seekBar.setMLeftProgressPos(0L)
        seekBar.setMRightProgressPos(duration)
        seekBar.initRangeSeekbar(this)

        seekBar.binding.videoSeekBar.thumb.mutate().alpha = 0
        val mSeekBar = seekBar.binding.videoSeekBar as ProgressBar
        // With max equal to the duration, each seek-bar unit is one millisecond of video.
        mSeekBar.max = duration.toInt()
        seekBar.binding.videoSeekBar.setOnSeekBarChangeListener(this)

        loadThumbnails()

        // On the first run no player exists yet, so the guard in stopPlayer makes this a no-op.
        stopPlayer()

        val mediaItems: MutableList<MediaItem> = mutableListOf()
        val clippingConfiguration = MediaItem.ClippingConfiguration.Builder()
            .setStartPositionMs(0L) // Start from beginning (0 seconds)
            .setEndPositionMs(duration) // End at desired end time (in milliseconds)
            .setStartsAtKeyFrame(true) // Align start with keyframe
            .build()
        mediaItems.add(MediaItem.Builder().setUri(path).setClippingConfiguration(clippingConfiguration).build())
        player = ExoPlayer.Builder(this).build()
        player.addMediaItems(mediaItems)
        player.prepare()
        player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        // The player is left paused, so it only shows the frame at each seek.
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.setSeekParameters(SeekParameters.EXACT)
        player.addListener(playListener)

        binding.videoView.player = player
        player.playWhenReady = false
    }

    /**
     * Runs on the UI thread for each decoded thumbnail. The first one also shows the seek-bar
     * thumb, moves player and bar to the start position, and calls onStopTrackingTouch so a cover
     * frame is decoded for it. The shared flag then stays false for later thumbnails.
     */
    private fun addThumbnail(thumbnail: Bitmap, isNeedToDisplayThumb: Ref.BooleanRef) {
        if (!isFinishing) {
            val seekBar = binding.videoChangeThumbnilView
            seekBar.mVideoThumbAdapter?.addBitmaps(thumbnail)
        } else {
            return
        }
        if (isNeedToDisplayThumb.element) {
            val seekBar = binding.videoChangeThumbnilView
            seekBar.binding.videoSeekBar.thumb.mutate().alpha = 0xFF

            player.seekTo(progress)
            val progressBar = seekBar.binding.videoSeekBar as ProgressBar
            progressBar.progress = progress.toInt()
            onStopTrackingTouch(seekBar.binding.videoSeekBar)
        }
        isNeedToDisplayThumb.element = false
    }

    private fun onThumbnailGenerated(
        isNeedToDisplayThumb: Ref.BooleanRef,
        given0: Bitmap?,
        given1: Int?,
    ) {
        if (given0 != null) {
            // Null frames are dropped, so the strip can hold fewer than thumbCount images.
            UiThreadExecutor.runTask("1", { addThumbnail(given0, isNeedToDisplayThumb) }, 0L)
        }
    }

    private fun getVideoThumbnail(callback: SingleCallback<Bitmap, Int>) {
        val key = "M" + "_" + path
        val task: BackgroundExecutor.Task =
            object : BackgroundExecutor.Task("1", 0L, key) {
                override fun execute() {
                    try {
                        // Frames are spaced evenly from 0. A 30000 ms video gives an interval of
                        // 2000 ms and frames at 0 through 28000 ms; the times are turned into
                        // microseconds for getFrameAtTime.
                        val interval = duration / thumbCount
                        for (i in 0 until thumbCount) {
                            val frameTime = interval * i
                            Utility.showLog("Tag", "" + frameTime)
                            var bitmap =
                                mMetadataRetriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                            try {
                                if (bitmap == null) {
                                    continue
                                }
                                // If scaling throws, the catch below lets the unscaled frame go to
                                // the callback.
                                bitmap = Bitmap.createScaledBitmap(
                                    bitmap, thumbWidth, thumbHeight,
                                    false
                                )
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                            callback.onSingleCallback(bitmap, frameTime.toInt())
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        BackgroundExecutor.execute(task)
    }

    private fun loadThumbnails() {

        val isNeedToDisplayThumb = Ref.BooleanRef()
        isNeedToDisplayThumb.element = true
        val isNeedToDisplayThumb1 = isNeedToDisplayThumb
        val singleCallback =
            object : SingleCallback<Bitmap, Int> {
                override fun onSingleCallback(given0: Bitmap?, given1: Int?) {
                    onThumbnailGenerated(isNeedToDisplayThumb1, given0, given1)
                }
            }
        getVideoThumbnail(singleCallback)
    }

    private fun stopPlayer() {
        // Guarded because Back or Cancel can come before initVideo has created the player.
        // Removing the listener stops it from dismissing the dialog afterwards.
        if (::player.isInitialized) {
            player.removeListener(playListener)
            player.playWhenReady = false
            player.stop()
            player.clearMediaItems()
        }
    }

    /**
     * Both callers reach this only with coverBitmap set. The caller receives the position and the
     * bitmap as extras. The event log still runs after finish, since finish does not stop the rest
     * of this method.
     */
    private fun finishWithCover() {
        stopPlayer()
        mMetadataRetriever.release()

        BaseAPIService.dismissProgressDialog()
        val resultIntent = Intent()
        resultIntent.putExtra("seekProgress", progress)
        resultIntent.putExtra("bitmap", coverBitmap)
        setResult(RESULT_OK, resultIntent)
        finish()

        val properties = Properties()
        properties["event_record_screen"] = "cover_image"
        properties["event_target_screen"] = "profile"
        GenuInApplication.instance
            ?.sendEventLogs(this, "Cover Changed", properties)
    }

    private fun postCoverFrame(seekbar: SeekBar?, given0: Bitmap?, given1: Long?) {
        if (given0 != null) {
            runOnUiThread { afterPostCoverFrame(given1, given0, seekbar) }
        }
    }

    private fun afterPostCoverFrame(given1: Long?, given0: Bitmap, seekbar: SeekBar?) {
        // A stale frame, such as one for 5000 ms arriving after a release at 8000 ms, does not
        // become the cover. It still updates the seek-bar thumb below.
        if (given1 != null && given1 == progress) {
            coverBitmap = given0
            if (pendingSave) {
                finishWithCover()
            } else if(pendingCancel) {
                stopPlayer()
                mMetadataRetriever.release()
                finish()
            }
        }
        seekbar?.thumb = UIUtility.convertBitmapToDrawable(this
            , UIUtility.getRoundedCornerBitmap(this, given0, imageRoundedBorderColor
                , imageRoundedRadY, imageRoundedRadX))
    }

    /**
     * Runs on backgroundExecutor and decodes one frame at time milliseconds, scaled to the
     * thumbnail size. It checks interruption before and after decoding, so a future cancelled by
     * onClick does not deliver its frame.
     */
    inner class GenerateCoverImageTask(
        var time: Long,
        var callback: SingleCallback<Bitmap, Long>,
    ) : Runnable {
        private var thumbnail: Bitmap? = null

        override fun run() {
            try {
                if (Thread.currentThread().isInterrupted) {
                    return
                }
                // A missing frame throws here and goes to the catch below.
                val bitmap = mMetadataRetriever.getFrameAtTime(
                    time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )!!
                thumbnail = Bitmap.createScaledBitmap(
                    bitmap,
                    thumbWidth,
                    thumbHeight,
                    false
                )
                if (Thread.currentThread().isInterrupted) {
                    return
                } else {
                    callback.onSingleCallback(thumbnail, time)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    // If decoding fails for the frame a pending save is waiting on, the dialog is
                    // closed and the screen finishes without calling setResult.
                    if (pendingSave && time == progress) {
                        BaseAPIService.dismissProgressDialog()
                        stopPlayer()
                        mMetadataRetriever.release()
                        finish()
                    }
                }
            }
        }
    }
}
