// Stand-in for OpenImage full (com.flyjingfish.openimagefulllib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagefulllib

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import callback.VideoCallbackAdapter
import coil.load
import com.flyjingfish.openimagelib.photoview.PhotoView
import com.flyjingfish.openimagelib.widget.LoadingView
import java.util.UUID

/**
 * The video view of a preview page: the video (media3), its cover until it plays, a start button
 * and a spinner while it buffers. Registered in [GSYVideoController] under [videoKey].
 */
class StandardOpenImageVideoPlayer2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val playerView = PlayerView(context).apply { useController = true }

    /** Holds the video surface. */
    val textureViewContainer: ViewGroup = playerView

    val coverImageView = PhotoView(context)

    val smallCoverImageView = PhotoView(context)

    val loadingView: View = LoadingView(context)

    val startButton: View = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_media_play)
        val startId = context.resources.getIdentifier("start", "id", context.packageName)
        if (startId != 0) id = startId
    }

    /** Key of this player in [GSYVideoController]. */
    val videoKey: String = UUID.randomUUID().toString()

    private var player: ExoPlayer? = null
    private var url: String? = null
    private var seekOnStart = 0L
    private var callback: VideoCallbackAdapter? = null
    private var resumeWhenVisible = false

    /** Position of the video played, 0 before it plays. */
    val currentPositionWhenPlaying: Long
        get() = player?.currentPosition ?: 0L

    init {
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(coverImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        smallCoverImageView.visibility = View.GONE
        addView(smallCoverImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        loadingView.visibility = View.GONE
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(startButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        startButton.setOnClickListener { startPlayLogic() }
        GSYVideoController.GSYVideoPlayerManagerMap[videoKey] = GSYVideoPlayerManager(this)
    }

    /** Hides the start button and spinner. */
    fun hideAllWidget() {
        startButton.visibility = View.GONE
        loadingView.visibility = View.GONE
    }

    /** Shows the video surface again (after a transition hid it). */
    fun e() {
        textureViewContainer.visibility = View.VISIBLE
    }

    /** Releases the player with [owner]'s end. */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                GSYVideoController.cancelByKeyAndDeleteKey(videoKey)
            }
        })
    }

    /** Prepares [url] for playing; its item, or null without a URL. */
    fun d(url: String?): x_2? {
        if (url.isNullOrEmpty()) return null
        this.url = url
        coverImageView.load(url)
        return x_2(this)
    }

    fun setVideoAllCallBack(callback: VideoCallbackAdapter?) {
        this.callback = callback
    }

    fun setSeekOnStart(position: Long) {
        seekOnStart = position
    }

    /** Starts playing the prepared video from the position set by [setSeekOnStart]. */
    fun startPlayLogic() {
        val source = url ?: return
        val exo = player ?: ExoPlayer.Builder(context).build().also { created ->
            player = created
            playerView.player = created
            created.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    loadingView.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                    when (state) {
                        Player.STATE_READY -> {
                            coverImageView.visibility = View.GONE
                            callback?.onVideoEvent(source, "onPrepared")
                        }
                        Player.STATE_ENDED -> {
                            startButton.visibility = View.VISIBLE
                            callback?.onVideoEvent(source, "onAutoComplete")
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    loadingView.visibility = View.GONE
                    startButton.visibility = View.VISIBLE
                    callback?.onVideoEvent(source, "onPlayError", error)
                }
            })
        }
        if (exo.mediaItemCount == 0 || exo.playbackState == Player.STATE_ENDED) {
            exo.setMediaItem(MediaItem.fromUri(source), seekOnStart)
            exo.prepare()
        }
        startButton.visibility = View.GONE
        exo.play()
    }

    fun onVideoPause() {
        val exo = player ?: return
        resumeWhenVisible = exo.isPlaying
        exo.pause()
    }

    fun onVideoResume() {
        if (resumeWhenVisible) {
            player?.play()
            resumeWhenVisible = false
        }
    }

    /** Stops and frees the player. */
    fun release() {
        player?.release()
        player = null
        playerView.player = null
    }
}
