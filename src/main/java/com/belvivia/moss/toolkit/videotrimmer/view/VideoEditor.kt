/*
 * Hosts an ExoPlayer in the merged editor layout and keeps startMs and endMs as the selected range
 * in milliseconds. The range seek bar reports handle moves through the RangeSeekListener methods,
 * which pause playback, turn percentages into milliseconds and replay from the new start.
 * loopCheck polls every 100 ms to jump back to startMs. onSaveClicked cuts the range with
 * MediaExtractor and MediaMuxer on a separate thread and reports to the TrimmingContract on the
 * main thread.
 */
package com.belvivia.moss.toolkit.videotrimmer.view

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import app.trimmer.listener.RangeSeekListener
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.belvivia.moss.toolkit.camera.utils.formatFileSize
import com.belvivia.moss.toolkit.databinding.LayoutVideoEditorBinding
import java.io.File
import java.nio.ByteBuffer
import media.ImageSize
import trimmer.TrimmingContract

/**
 * Video trimmer: plays the video in a loop between two handles of a range seek bar over its frame
 * strip, and cuts that range into a new file on save.
 */
open class VideoEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), RangeSeekListener {

    /**
     * Inflating with this view as parent merges the layout into the editor, so the binding's root
     * is the editor itself.
     */
    val binding: LayoutVideoEditorBinding = LayoutVideoEditorBinding.inflate(LayoutInflater.from(context), this)

    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    /** The screen the editor works for; null before [init]. */
    var fragment: TrimmingContract? = null

    private var uri: Uri? = null
    private var cropDirectory: String? = null

    /** Set once the first video size has laid the editor out. */
    var sizeSet = false

    /**
     * Length of the video in milliseconds. It scales seek bar percentages and stands in for endMs
     * when no end has been chosen.
     */
    var videoDuration = 0L

    /** Shortest and longest selection in milliseconds; -1 means no limit. */
    var minDuration = -1
    var maxDuration = -1

    var minVideoDuration: Int
        get() = minDuration
        set(value) {
            minDuration = value
        }

    var maxVideoDuration: Int
        get() = maxDuration
        set(value) {
            maxDuration = value
        }

    /** The selected range in milliseconds. */
    var startMs = 0L
    var endMs = 0L

    /**
     * Reposts itself every 100 ms until its callbacks are removed. An endMs of 0 means no end has
     * been chosen yet, so playback is left alone.
     */
    private val loopCheck = object : Runnable {
        override fun run() {
            if (player.currentPosition >= endMs && endMs > 0) {
                player.seekTo(startMs)
            }
            postDelayed(this, 100L)
        }
    }

    init {
        binding.playerView.player = player
        binding.playerView.useController = false
        // Repeat-one restarts the whole video at its real end, while loopCheck handles an earlier
        // end of the selection.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.addListener(PlayerListener(this))
        binding.rangeSeekBar.addOnRangeSeekBarListener(this)
    }

    /** Starts editing the video at uri for the given screen. */
    fun init(contract: TrimmingContract, uri: Uri) {
        fragment = contract
        this.uri = uri
        binding.timeLineView.setVideo(uri)
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        player.playWhenReady = true
        // Removing before posting keeps a second init call from running two loops.
        removeCallbacks(loopCheck)
        post(loopCheck)
    }

    fun setCropDirectory(path: String) {
        cropDirectory = path
    }

    fun hideProgress() {
        binding.trimProgress.visibility = View.GONE
    }

    private fun showProgress() {
        binding.trimProgress.visibility = View.VISIBLE
    }

    /** Plays the selected range again from its start. */
    fun updateTrimRange() {
        // An unset or inverted end falls back to the whole video. For example, start 2000 with end
        // 0 plays from 2000 to videoDuration.
        if (endMs <= startMs) endMs = videoDuration
        player.seekTo(startMs)
        L.d("VideoEditor trim range: $startMs - $endMs of $videoDuration")
    }

    /** Pauses playback. */
    fun stop() {
        player.playWhenReady = false
        removeCallbacks(loopCheck)
    }

    /** Leaves the editor without a result. */
    fun cancelEdit() {
        stop()
        // The player is released here, so the editor can't play again afterwards. Leaving only
        // navigates when the screen is a Fragment.
        player.release()
        (fragment as? Fragment)?.findNavController()?.navigateUp()
    }

    fun onCancelClicked() = cancelEdit()

    /** Cuts the selected range into a new file and hands it to the screen. */
    fun onSaveClicked() {
        val source = uri ?: return
        val contract = fragment ?: return
        stop()
        showProgress()
        val dir = File(cropDirectory ?: context.cacheDir.path).apply { mkdirs() }
        val target = File(dir, "trimmed-" + System.currentTimeMillis() + ".mp4")
        // The range is copied now so that handle moves during the background cut don't change it.
        // end uses the same fallback as updateTrimRange.
        val start = startMs
        val end = if (endMs > startMs) endMs else videoDuration
        // Any exception during the cut yields a null result and deletes the partial output file.
        Thread {
            val result = try {
                trim(source, target, start, end)
                val (width, height) = videoSize(target)
                CaptureResult.VideoResult(
                    target, Uri.fromFile(target), target.length(), formatFileSize(target.length()),
                    ImageSize(width, height), end - start
                )
            } catch (e: Exception) {
                L.e(e)
                target.delete()
                null
            }
            // Posting returns to the main thread, where the progress view and the contract
            // callbacks are touched.
            post {
                hideProgress()
                if (result != null) {
                    contract.onTrimmed(result)
                } else {
                    contract.onError("Failed to trim the video")
                }
            }
        }.start()
    }

    /** Copies the samples between startMs and endMs (from the key frame before start) into target. */
    private fun trim(source: Uri, target: File, startMs: Long, endMs: Long) {
        val extractor = MediaExtractor()
        // If the source can't be opened or the muxer can't be created, the extractor is released
        // before the error propagates. The finally below only covers the steps that follow.
        val muxer = try {
            extractor.setDataSource(context, source, null)
            MediaMuxer(target.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: Exception) {
            extractor.release()
            throw e
        }
        try {
            val trackMap = HashMap<Int, Int>()
            // The read buffer starts at 1 MiB and grows to the largest max input size that any
            // kept track declares.
            var bufferSize = 1 shl 20
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                // Only audio and video tracks are selected, and trackMap links each one's
                // extractor index to its muxer index. Unselected tracks produce no samples.
                if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                    extractor.selectTrack(i)
                    trackMap[i] = muxer.addTrack(format)
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                    }
                }
            }
            // The source rotation is copied as an orientation hint, which MediaMuxer accepts only
            // before start.
            MediaMetadataRetriever().apply {
                setDataSource(context, source)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull()?.let {
                    muxer.setOrientationHint(it)
                }
                release()
            }
            muxer.start()
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            // Seeking to the previous sync sample makes the output begin on a key frame, whose
            // time becomes zero. For example, with start 5000 ms and a key frame at 4200 ms, the
            // output opens with 800 ms before the chosen start.
            extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            val firstTime = extractor.sampleTime.coerceAtLeast(0)
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                val time = extractor.sampleTime
                // The loop ends at the first sample past endMs on any track, or when the extractor
                // runs out.
                if (time > endMs * 1000) break
                val track = trackMap[extractor.sampleTrackIndex]
                if (track != null) {
                    info.offset = 0
                    info.size = size
                    info.presentationTimeUs = time - firstTime
                    info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
                        MediaCodec.BUFFER_FLAG_KEY_FRAME
                    } else {
                        0
                    }
                    muxer.writeSampleData(track, buffer, info)
                }
                extractor.advance()
            }
            muxer.stop()
        } finally {
            muxer.release()
            extractor.release()
        }
    }

    private fun videoSize(file: File): Pair<Int, Int> {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.path)
            val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            w to h
        } finally {
            retriever.release()
        }
    }

    override fun onSeekStart(view: RangeSeekBarView) {
        player.playWhenReady = false
    }

    /** Moving a handle moves that end of the range; progress is a percentage of the duration. */
    override fun onSeekMoved(view: RangeSeekBarView, thumb: Int, progress: Float) {
        // Progress is a percentage, so a 20000 ms video at 25 gives 5000 ms. Only the start handle
        // seeks, which shows the frame at the new start.
        val ms = (videoDuration * progress / 100).toLong()
        if (thumb == 0) {
            startMs = ms
            player.seekTo(startMs)
        } else {
            endMs = ms
        }
    }

    override fun onSeekStop(view: RangeSeekBarView) {
        updateTrimRange()
        player.playWhenReady = true
    }

    /**
     * A cancelled drag is treated like a finished one and replays the current range.
     */
    override fun onSeekCanceled(view: RangeSeekBarView) = onSeekStop(view)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(loopCheck)
        player.release()
    }
}
