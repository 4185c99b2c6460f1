/*
 * Records a voice message while a touch is held, then reports the result to the parent fragment.
 * setupViews starts a MediaRecorder writing an AAC file whose path is kept in RecorderHolder.
 * onViewCreated measures the screen height and starts a countdown job held in session; each tick
 * updates the countdown text, and the job's finish ends the recording. Touch events come in
 * through updateMotionEvent and handleTouch: down and move events refresh the hint and wave, while
 * release stops the recorder and calls finishRecording. finishRecording posts a "VoiceFragment"
 * fragment result with the path and duration, or an empty path when cancelled, then pops the back
 * stack.
 */
package com.belvivia.moss.home.conversation

import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import orzs.faawt.ckj_20260322175801.R
import base.BaseConversationFragment
import com.belvivia.moss.base.util.getVideoDuration
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.home.conversation.vm.RecorderStopper
import com.belvivia.moss.home.util.RecorderHolder
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toHexString
import com.hjq.toast.ToastUtils
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.ui.binding.VoiceFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class VoiceFragment : BaseConversationFragment<RecorderStopper, VoiceFragmentBinding>() {
    companion object

    /**
     * Holds the countdown job. It is non-null only while recording is live, and updateMotionEvent
     * forwards touches only while it is set.
     */
    var session: JobHolder? = null
    /**
     * Stays 0 until onViewCreated measures the screen, so isCancelling reads against 0 before
     * then.
     */
    private var screenHeight: Int? = 0
    /**
     * When true, updateButtonState hides the wave and shows the countdown instead.
     */
    var locked: Boolean = false
    var canSend: Boolean = false

    /**
     * Does nothing when pubkey is null, so no path or recorder is stored.
     */
    private fun startRecording() {
        pubkey?.let {
            // Recordings go in a Record folder under the app's external Documents directory, which
            // is created if it is missing.
            val recordingsDir = MossSdk.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.getAbsolutePath() + "/Record"
            val dir = File(recordingsDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // 构建唯一的录音文件名
            val filename = "$it${System.currentTimeMillis()}"
            // Hashing pubkey plus the current time gives a fixed-length hex file name that does
            // not contain the raw pubkey.
            val sha256Hash = Sha256Utils.digest(filename.toByteArray()).toHexString()
            val path = "$dir/$sha256Hash"
            val fileName = "$path.aac"
            RecorderHolder.recordingPath = fileName
            var mediaRecorder: MediaRecorder? = null
            try {
                mediaRecorder = MediaRecorder()
                // MediaRecorder needs this order: source, then format, then output file and
                // encoder, then prepare before start.
                mediaRecorder.apply {
                    setAudioSource(MediaRecorder.AudioSource.DEFAULT)
                    setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                    setOutputFile(RecorderHolder.recordingPath)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    prepare()
                    start()
                }
                RecorderHolder.recorder = mediaRecorder
            } catch (e: Exception) {
                // On failure the recorder is released and is never stored in RecorderHolder.
                mediaRecorder?.release()
                e.printStackTrace()
            }

        }
    }

    override fun createViewModel(): RecorderStopper =
        androidx.lifecycle.ViewModelProvider(this)[RecorderStopper::class.java]

    @AttrValueAutowiredAnno
    var height = 0

    @AttrValueAutowiredAnno
    var motionEvent: MotionEvent? = null

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    /**
     * A touch counts as cancelling when its distance from the screen bottom exceeds height. For
     * example, with screenHeight 2400, rawY 1900 and height 400, the distance is 500, and 500 >
     * 400 means cancelling.
     */
    val isCancelling:Boolean get() {
        return (((screenHeight ?: 0) - (motionEvent?.rawY?.toInt()?:0)) > height)
    }

    fun updateButtonState() {
        if (isCancelling) {
            binding.hint.setText(R.string.audio_message_panel_release_cancel)
            binding.wave.setVisible(!locked)
            binding.wave.setImageResource(R.drawable.ic_voice_back)
        } else {
            binding.hint.setText(R.string.audio_message_panel_release_send)
            binding.wave.setVisible(!locked)
            binding.countdown.setVisible(locked)
            // The wave animation is started only if it is not already playing, so repeated move
            // events do not restart it.
            if (!locked && !binding.wave.isAnimating) {
                binding.wave.setAnimation("ic_voice_wave.json")
                binding.wave.playAnimation()
            }
        }
    }

    fun finishRecording() {
        // Cancelling the countdown first, and clearing session, keeps the timer's finish and later
        // touches from calling this method again.
        session?.job?.cancel()
        session = null
        try {
            if (isCancelling) {
                parentFragmentManager.setFragmentResult("VoiceFragment",Bundle().apply {
                    putString("args_audio_url", "")
                })
            } else if (canSend) {
                val path = RecorderHolder.recordingPath
                if(path == null){
                    ToastUtils.show(R.string.audio_message_too_short_info)
                }else{
                    val duration = getVideoDuration(path)
                    // Recordings with a duration of 1000 or less are rejected as too short; for
                    // example, 1500 is sent and 1000 shows the toast.
                    if(duration > 1000L){
                        parentFragmentManager.setFragmentResult("VoiceFragment",Bundle().apply {
                            putString("args_audio_url", path)
                            putLong("args_audio_duration", duration)
                        })
                    }else {
                        ToastUtils.show(R.string.audio_message_too_short_info)
                    }
                }
            }else{
                ToastUtils.show(R.string.audio_message_too_short_info)

            }
            // The fragment pops itself on every branch. If anything above throws, the error is
            // logged and the pop is skipped.
            parentFragmentManager.popBackStack()
        } catch (e: Exception) {
            L.e(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown runs in its own Main scope that is not tied to this fragment, so it must
        // be cancelled here.
        session?.job?.cancel()
        session = null
    }

    fun updateMotionEvent(event: MotionEvent) {
        motionEvent = event
        if (session != null) {
            handleTouch()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 30 and above read the window bounds; older versions fill DisplayMetrics from the
        // default display.
        screenHeight = (if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.windowManager?.currentWindowMetrics?.bounds?.height() ?: 0
        }else{
            DisplayMetrics().apply { activity?.windowManager?.defaultDisplay?.getMetrics(this) }.heightPixels
        })

        session = JobHolder().apply {
            // Ticks are treated as milliseconds; for example, 125000 gives 125 s, which is 2 min 5
            // s, shown as "02:05".
            val onTick: (Long) -> Unit = {
                val seconds = it / 1000
                val minutes = seconds / 60
                val remainingSeconds = seconds % 60
                val combinedString = String.format("%02d:%02d", minutes, remainingSeconds)
                this@VoiceFragment.binding.countdownText.text = combinedString
            }
            val onFinish: () -> Unit = {
                finishRecording()
            }
            // The job runs on Dispatchers.Main so that its callbacks can touch views directly.
            job = CoroutineScope(Dispatchers.Main).launch {
                CountdownTimerJob(onTick, onFinish).run(this@launch)
            }
        }
        // Applies the injected starting motionEvent at once, before any update arrives.
        handleTouch()
    }

    fun handleTouch() {
        if (motionEvent?.action == MotionEvent.ACTION_UP) {
            // The stop result is stored first, because finishRecording reads canSend to decide
            // whether to send.
            canSend = RecorderStopper.stopRecording()
            finishRecording()
        } else if (motionEvent?.action == MotionEvent.ACTION_MOVE ||
            motionEvent?.action == MotionEvent.ACTION_DOWN) {
            updateButtonState()
        }
    }

    override fun setupViews() {
        startRecording()
    }

    override fun createBinding(): VoiceFragmentBinding =
        VoiceFragmentBinding.inflate(layoutInflater)
}
