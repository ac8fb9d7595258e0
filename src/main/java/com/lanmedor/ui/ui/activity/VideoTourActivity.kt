/*
 * Plays one tutorial video fetched by id, with tap-to-mute, press-and-hold-to-pause, looping and a
 * progress bar. onCreate binds the views, sets up audio focus and touch handling, and starts a
 * BaseAPIService request. Its VideoTourApiListener fills the page and calls showTutorial, which
 * loads the thumbnail, prepares the player after a short delay and starts VideoTourProgressTask.
 * The muted and touchHeld flags are shared by the touch, click and lifecycle handlers. The
 * lifecycle methods pause, resume and finally release the single ExoPlayer instance.
 */
package com.lanmedor.ui.ui.activity

import android.annotation.SuppressLint
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.ui.R
import com.lanmedor.ui.data.eventbus.CommunityStepCompletion
import com.lanmedor.ui.data.model.TutorialModel
import com.lanmedor.ui.databinding.ActivityVideoTourBinding
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import org.greenrobot.eventbus.EventBus
import java.util.Timer

class VideoTourActivity : AppCompatEmbedActivity() {

    private lateinit var playerView: PlayerView
    internal lateinit var player: ExoPlayer
    private lateinit var ivMuteIcon: ImageView
    internal var shimmerLayout: ShimmerFrameLayout? = null
    private lateinit var ivThumbnail: CustomImageView
    private var muted: Boolean = false
    private var audioManager: AudioManager? = null
    /**
     * Only assigned on Android O and later in setupAudio, and every read sits behind the same
     * version check, so any new use must be guarded the same way.
     */
    lateinit var audioFocusRequest: AudioFocusRequest
    private var descriptionExpanded: Boolean = false
    internal var apiService: BaseAPIService? = null
    internal var progressBar: ProgressBar? = null
    /**
     * Set by pauseRunnable once a press lasts 500 ms, and read by the click listener so that
     * releasing a long press does not also toggle mute. Only ACTION_DOWN and ACTION_CANCEL reset
     * it.
     */
    private var touchHeld = false
    /**
     * Stays 0 when the extra is absent, because Bundle.getInt defaults to 0.
     */
    private var tutorialId = 0
    internal var templateFlag = false
    private var templateId: Int? = 0
    var communityModel: CommunityModel? = null
    internal lateinit var binding: ActivityVideoTourBinding
    private var totalDuration: Long = 0
    private val handler = Handler(Looper.getMainLooper())
    // Runs after a long press on the video: marks the touch as held and pauses playback
    private val pauseRunnable = Runnable {
        touchHeld = true
        pauseCurrentVideo()
    }
    /**
     * READY records the duration and makes the player view opaque. ENDED rewinds to 0 and keeps
     * playing, so the video loops until the activity pauses it.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_READY -> {
                    playerView.alpha = 1f
                    totalDuration = player.duration
                }
                Player.STATE_ENDED -> {
                    player.seekTo(0)
                    player.playWhenReady = true
                }
            }
        }
    }

    @OptIn(UnstableApi::class)
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, com.lanmedor.core.R.color.secondaryMain)
        binding = ActivityVideoTourBinding.inflate(layoutInflater)
        setContentView(binding.root)

        playerView = findViewById(R.id.videoView)
        shimmerLayout = findViewById(R.id.shimmerGroup)
        ivThumbnail = findViewById(R.id.ivThumbnail)
        ivMuteIcon = findViewById(R.id.ivMuteIcon)
        val llVideoView = findViewById<LinearLayout>(R.id.llVideoView)
        progressBar = findViewById(R.id.progressTimer)
        // Must run after playerView is bound above, because it also installs the mute-toggle click
        // listener on that view.
        setupAudio()
        binding.ivclose.setOnClickListener {
            // Tutorial 4 reports completion of community step 2 when the screen closes;
            // handleBackPress repeats the same steps for the back gesture.
            if (tutorialId == 4) {
                EventBus.getDefault().post(CommunityStepCompletion(2))
            }
            finish()
            overridePendingTransition(com.lanmedor.core.R.anim.slide_in_down, com.lanmedor.core.R.anim.slide_out_down)
        }

        onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }

        binding.tvRTDesc.setOnClickListener {
            descriptionExpanded = !descriptionExpanded
            // Switches between a two-line preview and the full text.
            binding.tvRTDesc.maxLines = if (descriptionExpanded) Int.MAX_VALUE else 2
        }

        intent?.extras?.let {
            tutorialId = it.getInt("tutorial_id")
            try {
                // Cancels any request still pending before a new one starts; the listener clears
                // apiService when the call ends either way.
                apiService?.cancelCall()
                apiService = BaseAPIService(
                    this,
                    "tutorial",
                    true,
                    getQueryParams(it),
                    VideoTourApiListener(this),
                    "GET_DATA", false
                )
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        // Template extras are read only when template_id is present; they feed the create-loop
        // button, whose visibility the listener sets from templateFlag.
        if (intent?.extras?.containsKey("template_id") == true) {
            val bundle = intent?.extras
                ?: throw IllegalArgumentException("Required value was null.")
            templateFlag = bundle.getBoolean("template_flag")
            templateId = bundle.getInt("template_id")
            // From API 33 the typed overload is used; older versions cast the untyped result,
            // which is null when the extra is missing.
            communityModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra("community_model", CommunityModel::class.java)
            else
                intent.getSerializableExtra("community_model") as CommunityModel?
        }

        // Tablets always fit the whole frame. On phones the SDK setting chooses between cropping
        // to fill (CENTER_CROP with ZOOM) and fitting.
        if (Utility.isDeviceTablet(this)) {
            ivThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        } else if (SDKSettings.isVideoAspectCrop(getEPIdentityModel())) {
            ivThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else {
            ivThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }

        binding.btnCreateLoop.setOnClickListener {
            Utility.goToCameraForCreateLoopFromTutorial(this,communityModel, templateId, templateFlag, intent?.extras?.getString("template_title"), intent?.extras?.getString("template_description"))
        }

        // Holding the video pauses it; lifting or cancelling the touch resumes playback
        playerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchHeld = false
                    // A press held 500 ms runs pauseRunnable; releasing sooner removes it, so
                    // short taps never pause.
                    handler.postDelayed(pauseRunnable, 500)
                }

                MotionEvent.ACTION_UP -> {
                    handler.removeCallbacks(pauseRunnable)
                    // The guard covers touches that arrive before a player exists; playback
                    // resumes whether or not the press had paused it.
                    if (::player.isInitialized) {
                        player.playWhenReady = true
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    touchHeld = false
                    handler.removeCallbacks(pauseRunnable)
                    if (::player.isInitialized) {
                        player.playWhenReady = true
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the view's click listener still
            // fires on a tap.
            false
        }
        // Creates the player early so the lifecycle and touch handlers have an instance before the
        // tutorial data arrives; setupPlayer then reuses it.
        if (!::player.isInitialized) {
            player = ExoPlayer.Builder(this).build()
        }
    }

    fun handleBackPress() {
        if (tutorialId == 4) {
            EventBus.getDefault().post(CommunityStepCompletion(2))
        }
        finish()
        overridePendingTransition(com.lanmedor.core.R.anim.slide_in_down, com.lanmedor.core.R.anim.slide_out_down)
    }

    fun pauseCurrentVideo() {
        player.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested again only while unmuted, matching the mute toggle, which gives up
        // focus when muting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !muted) {
            audioManager?.requestAudioFocus(audioFocusRequest)
        }
        if (::player.isInitialized) {
            player.playWhenReady = true
        }
    }

    override fun onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager?.abandonAudioFocusRequest(audioFocusRequest)
        }
        if (::player.isInitialized) {
            player.playWhenReady = false
        }
        super.onPause()
    }

    public override fun onDestroy() {
        if (::player.isInitialized) {
            // Stops playback and frees the player's resources; the instance cannot be used after
            // release.
            player.stop()
            player.release()
        }
        super.onDestroy()
    }

    private fun setupAudio() {
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Asks for transient focus as soon as the screen is created; focus changes are
            // delivered to onAudioFocusChange.
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setOnAudioFocusChangeListener(this::onAudioFocusChange)
                .build()
            audioManager?.requestAudioFocus(audioFocusRequest)
        }
        setPlayerClickListener()
    }

    // Audio focus changes are ignored
    private fun onAudioFocusChange(focusChange: Int) {}

    private fun getQueryParams(extras: Bundle): HashMap<String, Any> {
        val hashMap= hashMapOf<String, Any>()
        // The request carries just the tutorial id as a query parameter, so a missing extra sends
        // 0.
        hashMap["tutorial_id"] = extras.getInt("tutorial_id")
        return hashMap
    }

    /**
     * Called by VideoTourApiListener once the tutorial has been parsed.
     */
    internal fun showTutorial(model: TutorialModel) {
        Glide.with(this).asBitmap().load(model.thumbnailUrl).into(ivThumbnail)
        // The player is set up 200 ms later on the main thread, so the thumbnail request goes out
        // first.
        Handler(Looper.getMainLooper()).postDelayed({
            setupPlayer(model)
        }, 200)
        // Refreshes the progress bar every 50 ms from a background Timer thread; the task itself
        // switches to the UI thread.
        Timer().schedule(VideoTourProgressTask(this), 0, 50)
    }

    private fun setupPlayer(model: TutorialModel) {
        // Drops the previous listener, playback and queue, so a repeat call plays only the new
        // item and the listener is never registered twice.
        if (::player.isInitialized) {
            player.removeListener(playerListener)
            player.stop()
            player.clearMediaItems()
        }
        if (!::player.isInitialized) {
            player = ExoPlayer.Builder(this).build()
        }
        // No start or end position is given, so the whole video plays; the only setting asks that
        // clip boundaries fall on key frames.
        val clippingConfiguration = MediaItem.ClippingConfiguration.Builder()
            .setStartsAtKeyFrame(true)
            .build()
        val mediaItem = MediaItem.Builder()
            .setUri(model.getVideoUrl())
            .setClippingConfiguration(clippingConfiguration)
            .build()

        val mediaItems = ArrayList<MediaItem>()
        mediaItems.add(mediaItem)
        player.addMediaItems(mediaItems)
        // prepare begins loading, and the view is attached with playWhenReady set, so playback
        // starts as soon as READY is reached.
        player.prepare()
        playerView.player = player
        player.seekTo(0)
        player.addListener(playerListener)
        player.playWhenReady = true
    }

    private fun setPlayerClickListener() {
        playerView.setOnClickListener {
            // Ignored after a long press, which pauses instead; a plain tap flips muted.
            if(!touchHeld) {
                muted = !muted
                if (muted) {
                    Utility.showTapIconToast(binding.ivTapIcon,com.lanmedor.core.R.drawable.ic_gen_mute)
                    muted = true
                    // Muting sets the player volume to 0 and gives up audio focus, while unmuting
                    // restores volume 1 and asks for focus again. The mute icon stays visible only
                    // while muted.
                    player.volume = 0f
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        audioManager?.abandonAudioFocusRequest(audioFocusRequest)
                    }
                    ivMuteIcon.setImageResource(com.lanmedor.core.R.drawable.ic_gen_mute)
                    ivMuteIcon.visibility = View.VISIBLE
                } else {
                    ivMuteIcon.visibility = View.GONE
                    muted = false
                    player.volume = 1f
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        audioManager?.requestAudioFocus(audioFocusRequest)
                    }
                    Utility.showTapIconToast(binding.ivTapIcon,com.lanmedor.core.R.drawable.ic_gen_unmute)
                }
            }
        }
    }

}
