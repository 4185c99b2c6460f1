/*
 * Hosts a video trimmer for the uri passed through navigation and writes trimmed output into a
 * cropped-videos folder under the app's files directory. The fragment itself is the trimmer's
 * TrimmingContract, so trimmer errors come back through onError. listener holds the host activity
 * only when it implements TrimListener. The cancel and complete buttons only forward to the
 * trimmer.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import orzs.faawt.ckj_20260322175801.R
import base.BaseFragment
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.hjq.toast.Toaster
import databinding.VideoTrimmingBinding
import trimmer.TrimmingContract
import java.io.File

class VideoTrimmingFragment : BaseFragment<VideoTrimmingBinding>(), TrimmingContract {
    val navArgs: VideoTrimmingArgs by navArgs()

    var listener: TrimListener? = null

    interface TrimListener {
        fun onMediaSelected(result: CaptureResult.VideoResult)
    }

    override fun createBinding(): VideoTrimmingBinding {
        return VideoTrimmingBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement TrimListener. It is cleared in onDetach, so
        // the fragment keeps no reference to an activity it has left.
        listener = context as? TrimListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The message itself is not shown: the user gets a generic retry toast once the loading view
     * is hidden.
     */
    override fun onError(message: String) {
        hideLoading()
        Toaster.show(R.string.universal_operation_error_retry)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val outputDir = File(requireContext().filesDir, "cropped-videos")
        // mkdir creates only this one level, which is enough because filesDir already exists.
        if (!outputDir.exists()) outputDir.mkdir()


        // The trimmer is given this fragment as its contract and the source uri before its output
        // directory and limits are set.
        binding.videoTrimmer.init(
            this,
            navArgs.uri
        )
        binding.videoTrimmer.setCropDirectory(outputDir.path)
        binding.videoTrimmer.hideProgress()

        // A minimum of 0 places no lower bound on the selection. The maximum is 60*1000 in
        // whatever duration unit the trimmer uses.
        binding.videoTrimmer.minVideoDuration=0
        binding.videoTrimmer.maxVideoDuration=60*1000
        // Both buttons delegate to the trimmer, which owns the cancel and save behaviour.
        binding.buttonCancel.setOnClickListener { binding.videoTrimmer.onCancelClicked() }
        binding.buttonComplete.setOnClickListener { binding.videoTrimmer.onSaveClicked() }
    }


    /** Hides the loading view over the trimmer. */
    fun dismissOverlay() {
        hideLoading()
    }

    /** Leaves the trimmer after a failure. */
    fun closeOnError() {
        // The loading view is hidden before navigating up, so it is not left showing on the
        // previous destination.
        hideLoading()
        findNavController().navigateUp()
    }
}
