/*
 * Shows one video page in the preview pager. It binds the player layout, wires the close and
 * download buttons, and uses the player's videoKey so pause, resume and teardown reach the
 * matching controller entry. Playback starts only through tryPlayWhenReady, which k and s call; it
 * needs t, pageVisible and a false playbackStarted. If the lifecycle is not yet RESUMED, a
 * PlaybackResumeObserver defers the start. onPause saves the position under J, and
 * startVideoPlayback reuses it as the seek point.
 */
package com.belvivia.moss.media_preview.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import com.flyjingfish.openimagefulllib.StandardOpenImageVideoPlayer2
import com.flyjingfish.openimagefulllib.RecordPlayerPosition
import com.flyjingfish.openimagefulllib.GSYVideoController
import com.flyjingfish.openimagefulllib.GSYVideoPlayerManager
import com.flyjingfish.openimagefulllib.x_2
import com.flyjingfish.openimagelib.photoview.PhotoView
import com.flyjingfish.openimagelib.BaseImageFragment
import com.flyjingfish.openimagelib.widget.LoadingView
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.media_preview.widget.VideoDownloadView
import com.belvivia.moss.sdk.util.L
import databinding.FragmentVideoPreviewBinding
import orzs.faawt.ckj_20260322175801.R

class VideoPreviewFragment : BaseImageFragment<LoadingView>() {

    /**
     * Shared by all instances; VideoFragmentFactory sets it before construction and onViewCreated
     * reads it.
     */
    companion object {
        @JvmField
        var hideControls: Boolean = false
    }

    /** 播放器的视频 key */
    private var videoKey: String? = null
    /** 是否已开始播放，避免重复启动 */
    private var playbackStarted = false
    /** 页面是否已可见 */
    private var pageVisible = false

    /**
     * Assigned only in onCreateView; any access before that throws.
     */
    lateinit var binding: FragmentVideoPreviewBinding

    /**
     * Null until startVideoPlayback stores the result of the player's d call.
     */
    private var videoItem: x_2? = null
    /**
     * Returns true when videoItem is null. Otherwise, if videoItem.i is true, it calls a() and
     * returns false; if i is false it returns true.
     */
    override fun h(): Boolean {
        val videoItem = this.videoItem
        if (videoItem != null) {
            val show = videoItem.i
            if (show) {
                videoItem.a()
            }

            return !show
        }
        return true
    }

    /**
     * Hides the texture container, when present, and all player widgets; alpha is unused.
     */
    override fun i(alpha: kotlin.Float) {
        if (binding.videoPlayer.textureViewContainer != null) {
            binding.videoPlayer.textureViewContainer.visibility = View.GONE
        }
        binding.videoPlayer.hideAllWidget()
    }

    /**
     * Widgets are hidden on every call, but e() runs only when alpha is exactly 1f; 0.99f skips
     * it.
     */
    override fun j(alpha: kotlin.Float) {
        binding.videoPlayer.hideAllWidget()
        if (alpha == 1f) {
            binding.videoPlayer.e()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.open_image_fragment_video, container, false)
        // id follows each lookup so the exception below names the first view that is missing.
        var id = R.id.preview_close
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.preview_close)
        if (closeButton != null) {
            id = R.id.preview_download
            val downloadButton = ViewBindings.findChildViewById<ImageView>(view, R.id.preview_download)
            if (downloadButton != null) {
                id = R.id.preview_download_hint
                val downloadHint = ViewBindings.findChildViewById<VideoDownloadView>(view, R.id.preview_download_hint)
                if (downloadHint != null) {
                    id = R.id.video_player
                    val videoPlayer =
                        ViewBindings.findChildViewById<StandardOpenImageVideoPlayer2>(view, R.id.video_player)
                    if (videoPlayer != null) {
                        // Reached only when all four child views were found.
                        binding = FragmentVideoPreviewBinding(
                            view as FrameLayout,
                            closeButton,
                            downloadButton,
                            downloadHint,
                            videoPlayer
                        )
                        videoPlayer.coverImageView.setZoomable(false)

                        return binding.root
                    }
                }
            }
        }
        // For example, if the close button exists but the download button does not, the message
        // names preview_download.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (hideControls) {
            ViewUtils.hide(binding.closeButton)
            ViewUtils.hide(binding.downloadButton)
        }
        binding.videoPlayer.setLifecycleOwner(viewLifecycleOwner)
        // Cached for onPause, onResume and onDestroyView; while it is null, those three skip their
        // player calls.
        videoKey = binding.videoPlayer.videoKey
        binding.videoPlayer.hideAllWidget()
        RecordPlayerPosition.clearRecord(requireActivity())
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        // Download wiring is guarded: any exception is logged and the setup above is kept. Without
        // a video URL, the button gets no listener.
        try {
            val activity: FragmentActivity? = this.activity
            if (activity != null) {
                val openImageItemInfo = this.imageDetail
                if (openImageItemInfo != null) {
                    val vid = openImageItemInfo.openImageUrl.videoUrl
                    if (vid != null) {
                        binding.downloadButton.setOnClickListener(
                            SaveClickListener(this, activity, vid)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            L.e(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases this fragment's controller entry by key once its view is gone.
        videoKey?.let { GSYVideoController.cancelByKeyAndDeleteKey(it) }
    }

    override fun onPause() {
        super.onPause()
        videoKey?.let { key ->
            val players = GSYVideoController.GSYVideoPlayerManagerMap
            // The pause is forwarded only when the map holds a manager for this key and that
            // manager has a listener.
            if (players.size > 0) {
                val videoManager = players[key] as GSYVideoPlayerManager?
                if (videoManager != null && videoManager.listener() != null) {
                    videoManager.listener().onVideoPause()
                }
            }
            // Saved under J so that startVideoPlayback can pass it to setSeekOnStart.
            RecordPlayerPosition.setPlayPosition(requireActivity(), J, binding.videoPlayer.currentPositionWhenPlaying)
        }
    }

    override fun onResume() {
        super.onResume()
        videoKey?.let { GSYVideoController.resumeByKey(it) }
    }

    fun startVideoPlayback() {
        // openImageUrl must be non-null here, or !! throws.
        val videoItem = binding.videoPlayer.d(openImageUrl!!.getVideoUrl())
        this.videoItem = videoItem
        videoItem?.f?.setVideoAllCallBack(VideoAllCallbackImpl())
        binding.videoPlayer.setSeekOnStart(RecordPlayerPosition.getPlayPosition(requireActivity(), J))
        binding.videoPlayer.startPlayLogic()
        // startPlayLogic runs even before RESUMED, so the player is paused at once; onResume later
        // resumes it by key.
        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
            binding.videoPlayer.onVideoPause()
        }
    }

    /**
     * Runs the base behavior first, then retries playback.
     */
    override fun k() {
        super.k()
        tryPlayWhenReady()
    }

    /**
     * pageVisible is never reset to false anywhere in this class.
     */
    override fun s() {
        pageVisible = true
        tryPlayWhenReady()
    }

    override fun l(): View {
        return binding.videoPlayer
    }

    override fun getLoadingView(): LoadingView {
        return binding.videoPlayer.loadingView as LoadingView
    }

    override fun getPhotoView(): PhotoView {
        return binding.videoPlayer.coverImageView
    }

    override fun getSmallCoverImageView(): PhotoView {
        return binding.videoPlayer.smallCoverImageView
    }

    /**
     * While loading, the start button is hidden, and it is shown again in hideLoading; both skip a
     * null button.
     */
    override fun showLoading(pbLoading: LoadingView) {
        super.showLoading(pbLoading)
        if (binding.videoPlayer.startButton != null) {
            binding.videoPlayer.startButton.visibility = View.GONE
        }
    }

    override fun hideLoading(pbLoading: LoadingView) {
        super.hideLoading(pbLoading)
        if (binding.videoPlayer.startButton != null) {
            binding.videoPlayer.startButton.visibility = View.VISIBLE
        }
    }

    /**
     * 将下载视图重置为初始状态（标题、状态文字、进度条清空并隐藏，播放按钮恢复显示）。
     */
    fun resetDownloadView() {
        // Clears the title, the status text and the progress bar that SaveClickListener fed.
        binding.downloadHint.binding.run {
            titleText.text = ""
            statusText.text = ""
            progressBar.progress = 0
        }
        ViewUtils.hide(binding.downloadHint)
        // Shows again the start button that SaveClickListener hid.
        binding.videoPlayer.findViewById<View>(R.id.start).visibility = View.VISIBLE
    }

    /**
     * 满足可播放条件时启动视频；生命周期未到 RESUMED 时注册观察者延后处理。
     */
    fun tryPlayWhenReady() {
        // Acts at most once per instance, because playbackStarted is set even when the start is
        // only deferred.
        if (t && pageVisible && !playbackStarted) {
            // With K false, playback starts immediately in any lifecycle state.
            if (!K) {
                startVideoPlayback()
            }
            // With K true, playback starts now only when RESUMED. Otherwise the observer starts it
            // on ON_RESUME; with K false, the observer only removes itself.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (K) {
                    startVideoPlayback()
                }
            } else {
                // 未 RESUMED 时等待 ON_RESUME 事件
                lifecycle.addObserver(PlaybackResumeObserver(this))
            }
            playbackStarted = true
        }
    }
}
