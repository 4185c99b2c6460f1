package app.media2

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentPreviewImageBinding
import coil.load
import com.flyjingfish.openimagelib.photoview.PhotoView
import com.flyjingfish.openimagelib.BaseImageFragment
import com.flyjingfish.openimagelib.widget.LoadingView
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.util.L
import java.io.File

class ImagePreviewFragment :
    BaseImageFragment<LoadingView>() {

    /**
     * Assigned in onCreateView. l and the view getters throw if they are called before then.
     */
    lateinit var binding: FragmentPreviewImageBinding

    /**
     * Becomes true only when the original is not an existing file, not a content URI, and has no
     * Coil cache path. It controls whether previewOrigin is visible.
     */
    private var originUnavailable = false
    /**
     * Set the same way for the cover. When true, onViewCreated shows the loading indicator.
     */
    private var coverUnavailable = false

    private var imageFile: File? = null
    private var coverFile: File? = null
    private var imageUri: String? = null
    private var coverUri: String? = null

    /** The cover image view and the full image view, set in onCreateView. */
    private lateinit var coverView: PhotoView
    private lateinit var photoView: PhotoView

    companion object {
        /**
         * Lives in the companion, so one value is shared by all instances. Each onViewCreated
         * reads it.
         */
        var hideOnStart: Boolean = false
    }

    override fun l(): View {
        return binding.photoView
    }

    override fun getLoadingView(): LoadingView {
        return binding.loadingView
    }

    override fun getPhotoView(): PhotoView {
        return binding.photoView
    }

    override fun getSmallCoverImageView(): PhotoView {
        return binding.ivCoverFg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning early leaves both flags false and all four sources null, so onViewCreated
        // loads nothing.
        if (activity == null || imageDetail == null) {
            return
        }


        // File(null) throws. The throw is logged, and if it comes from the first call, coverFile
        // is never built and stays null.
        try {
            imageFile = File(imageDetail?.openImageUrl?.imageUrl)
            coverFile = File(imageDetail?.openImageUrl?.coverImageUrl)
        } catch (e: Exception) {
            L.e(e)
        }


        // check origin
        if (imageFile == null || imageFile?.exists() == false){

            // A content URI is counted as available and kept as a string for Coil to load.
            if (imageDetail?.openImageUrl?.imageUrl?.startsWith("content://") == true) {
                originUnavailable = false
                imageUri = imageDetail?.openImageUrl?.imageUrl
            }else{
                // The cached file is only tested here, not stored. A null or empty path marks the
                // original unavailable.
                val result = FileUtils.getCoilCachedFile(imageDetail?.openImageUrl?.imageUrl)
                if (result?.absolutePath.isNullOrEmpty()) {
                    originUnavailable = true
                }

            }
        } else {
            originUnavailable = false
        }

        // check cover
        if (coverFile == null || coverFile?.exists() == false) {

            if (imageDetail?.openImageUrl?.coverImageUrl?.startsWith("content://") == true) {
                coverUnavailable = false
                coverUri = imageDetail?.openImageUrl?.coverImageUrl
            }else {
                val result = FileUtils.getCoilCachedFile(imageDetail?.openImageUrl?.coverImageUrl)
                // Unlike the original, only a null result counts as unavailable here. An empty
                // path does not.
                if (result == null) {
                    coverUnavailable = true
                }

            }
        } else {
            coverUnavailable = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        binding = FragmentPreviewImageBinding.inflate(inflater, container, false)

        coverView = binding.ivCoverFg
        photoView = binding.photoView

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (hideOnStart) {
            binding.previewBottom.hide()
        }

        if (coverUnavailable) {
            showLoading(binding.loadingView)
        }

        binding.previewOrigin.setVisible(originUnavailable)
        binding.previewDownload.setOnClickListener(PreviewClickListener(this, 0))

        // The priority is original file, original URI, cover file, then cover URI. Only the first
        // match is loaded. For example, if the original file is missing and the cover file exists,
        // coverView shows the cover.
        if (imageFile != null && imageFile!!.exists()) {
            photoView.show()
            photoView.load(imageFile)
        }else if(imageUri != null) {
            photoView.show()
            photoView.load(imageUri)
        } else if (coverFile != null && coverFile!!.exists()) {
            coverView.show()
            coverView.load(coverFile)
        } else if (coverUri != null) {
            coverView.show()
            coverView.load(coverUri)
        }

        binding.previewOrigin.setOnClickListener(PreviewClickListener(this, 1))
    }

    /**
     * The "view original" button: loads the original image over the cover, then hides the
     * loading indicator and the button.
     */
    fun r() {
        // This loads the raw imageUrl, not a cached file. A null or empty URL only clears the
        // loading indicator.
        val url = imageDetail?.openImageUrl?.imageUrl
        if (url.isNullOrEmpty()) {
            hideLoading(binding.loadingView)
            return
        }
        photoView.show()
        // On success both the indicator and the button go away. On error only the indicator goes,
        // so the button stays visible.
        photoView.load(url) {
            listener(
                onSuccess = { _, _ ->
                    hideLoading(binding.loadingView)
                    binding.previewOrigin.setVisible(false)
                },
                onError = { _, _ -> hideLoading(binding.loadingView) },
            )
        }
    }

    override fun s() {
        hideLoading(binding.loadingView)
    }

    /**
     * Runs the base behaviour first and then hides previewOrigin.
     */
    override fun t(imgCodeBitmap: Drawable?, imageUrl: String?) {
        super.t(imgCodeBitmap, imageUrl)
        binding.previewOrigin.setVisible(false)
    }
}
