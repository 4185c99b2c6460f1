/*
 * Reads the photo uri from the navigation arguments, shows it, and wires the back and confirm
 * buttons to their click listeners. The hosting activity becomes the listener only if it
 * implements Listener.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.belvivia.moss.toolkit.camera.CaptureResult
import orzs.faawt.ckj_20260322175801.R

/**
 * Shows the photo just taken; the back button returns to capture and the confirm button hands the
 * photo to [listener].
 */
class ImageViewerFragment : Fragment() {

    interface Listener {
        fun onImageSelected(image: CaptureResult.ImageResult)
    }

    val navArgs = navArgs<ImageViewerFragmentArgs>()

    var listener: Listener? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null instead of failing when the host does not
        // implement Listener.
        listener = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_image_viewer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navArgs is lazy, and reading value here unpacks the arguments bundle, which throws if
        // the uri is absent.
        val uri = navArgs.value.uri
        view.findViewById<ImageView>(R.id.imageViewer).setImageURI(uri)
        view.findViewById<View>(R.id.imageViewerBack).setOnClickListener(CaptureClickListener(this, 2))
        view.findViewById<View>(R.id.imageViewerConfirm).setOnClickListener(FileSizeClickListener(uri, this))
    }

    override fun onDetach() {
        // Cleared on detach so the fragment keeps no reference to the activity once it has left.
        listener = null
        super.onDetach()
    }
}
