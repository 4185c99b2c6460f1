/*
 * Plays a recorded video in a loop with ExoPlayer and offers back, trim and complete actions, each
 * handled by a ViewerClickListener built with its own mode. The player is created once per
 * fragment instance. It survives view recreation, is detached from the view in onDestroyView and
 * released in onDestroy, and pauses and resumes with the fragment. Navigation arguments supply the
 * uri, duration, sizes and orientation, which the click and result callbacks read back through
 * navArgs. Results leave through ViewerListener when the host activity implements it.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.belvivia.moss.toolkit.camera.extensions.applyOrientation
import databinding.VideoViewerBinding

class VideoViewerFragment : BaseFragment<VideoViewerBinding>() {
    val navArgs: VideoViewerFragmentArgs by navArgs()
    /**
     * Owned by the fragment rather than the view, so it outlives a view rebuilt from the back
     * stack. It is set to null only after release.
     */
    var player: ExoPlayer? = null

    interface ViewerListener {
        fun onCaptureResult(result: CaptureResult.VideoResult)
    }

    var listener: ViewerListener? = null

    override fun createBinding(): VideoViewerBinding {
        return VideoViewerBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Stays null if the host does not implement ViewerListener. ViewerResultCallback's results
        // are then dropped, because they are delivered through a safe call.
        listener = context as? ViewerListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val backButton = binding.buttonBack
        // Uses the system bars' top inset as the button's top margin, so a 24 px inset gives a 24
        // px margin. The insets are returned unconsumed for other views.
        ViewCompat.setOnApplyWindowInsetsListener(backButton) { _, insets ->
            // Keep the back button clear of the status bar
            backButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            }
            insets
        }
        binding.buttonBack.setOnClickListener(ViewerClickListener(this, 0))

        binding.videoViewer.applyOrientation(navArgs.aspectRatio, navArgs.isLandscape)
        binding.imageTrim.setOnClickListener(ViewerClickListener(this, 1))

        // Duration is in milliseconds, as sent by RecordingEventListener, so trimming is offered
        // only for clips of at least two seconds; a value of 1999 hides the icon.
        ViewUtils.setVisible(binding.imageTrim, navArgs.duration >= 2000L)
        binding.buttonComplete.setOnClickListener(ViewerClickListener(this, 2))

        val uri = navArgs.uri

        // An existing player is reused when the view is recreated, so playback continues from the
        // same player state instead of a new one.
        if (player == null) {
            val videoPlayer = ExoPlayer.Builder(requireContext())
                .build()
                .also {
                    it.setMediaItem(
                        MediaItem.Builder()
                            .setUri(uri)
                            .build()
                    )
                    // REPEAT_MODE_ONE loops the single item until the player is paused or
                    // released.
                    it.setRepeatMode(Player.REPEAT_MODE_ONE)
                    it.prepare()
                    it.playWhenReady = true
                }
            player = videoPlayer
        }
        binding.videoViewer.player = player
    }

    override fun onResume() {
        super.onResume()
        // Requests playback only when it is not already playing, which resumes it after onPause
        // cleared playWhenReady.
        player?.let { if (!it.isPlaying) it.playWhenReady = true }
    }

    override fun onPause() {
        super.onPause()
        player?.let { it.playWhenReady = false }
    }

    override fun onDestroyView() {
        // Unbinds the player from the view that is going away. The player itself lives on until
        // onDestroy.
        binding.videoViewer.player = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop and release free the player's resources, and nulling the field makes later
        // lifecycle calls skip the released player.
        player?.let {
            it.stop()
            it.release()
            player = null
        }
    }

    /** Hides the loading view over the viewer. */
    fun dismissOverlay() {
        hideLoading()
    }

    /** Leaves the viewer after a failure. */
    fun closeOnError() {
        hideLoading()
        findNavController().navigateUp()
    }
}
