/*
 * Bottom dialog offering camera capture, album picking or cancel when adding media to a moment.
 * Before any view exists, onCreate registers a capture launcher. Both the camera path
 * (onCaptureResult) and the album path (openMediaPicker) feed a list of LocalMedia into
 * deliverMedia. deliverMedia converts the list to CreateMomentsMedia. When from is "from_create",
 * it hands the list back through a fragment result; otherwise it routes to moments/create and
 * dismisses once the router calls back. selectedSize, the number of media already chosen, limits
 * both paths to images and to 9 minus that many picks.
 */
package com.belvivia.moss.moments.ui.moments.create

import android.app.Activity
import android.os.Bundle
import android.view.View
import dialog.BaseBindingDialogFragment
import capture.CaptureConfig
import capture.LauncherHandle
import com.belvivia.moss.base.model.CreateMomentsMedia
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.media_preview.PictureResultCallback
import com.belvivia.moss.media_preview.filetrasnfer.FileTransferRepository
import com.belvivia.moss.media_preview.util.getMediaPath
import com.belvivia.moss.sdk.nostr.model.MomentsMediaType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.belvivia.moss.toolkit.camera.extensions.registerLauncher
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.Router
import databinding.CreateMomentsModeBinding
import app.media.CropOptionsFactory
import app.media.CropRequest
import picture.ImageCompressEngine
import picture.ImageEngines
import picture.MediaSandboxEngine
import app.media.PicturesDirs

class CreateMomentsModeFragment : BaseBindingDialogFragment<CreateMomentsModeBinding>() {

    /**
     * Filled from the fragment arguments; when 0, both videos and images are allowed.
     */
    @AttrValueAutowiredAnno
    var selectedSize = 0

    /**
     * Chooses the delivery path in deliverMedia; only "from_create" is treated specially.
     */
    @AttrValueAutowiredAnno
    var from: String = "from_square"

    /**
     * Holds the launcher plus its input; it stays null if the camera is clicked before onCreate
     * has run.
     */
    var launcher: LauncherHandle? = null

    override fun createBinding() : CreateMomentsModeBinding{
        return CreateMomentsModeBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Photos only once media has been picked, otherwise photo or video
        launcher = if(selectedSize > 0) {
            registerLauncher(
                config = CaptureConfig(mode = CaptureConfig.Mode.PHOTO_ONLY),
                onCancel = { dismissAllowingStateLoss() },
                onSuccess = { captureResult -> onCaptureResult(captureResult) },
            )
        }else {
            registerLauncher(
                config = CaptureConfig(),
                onCancel = { dismissAllowingStateLoss() },
                onSuccess = ::onCaptureResult,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.createMomentsModeCamera.setOnClick{
            // Launches the registered capture with the input stored alongside it.
            launcher?.let { it.launcher.launch(it.input) }
        }

        binding.createMomentsModeAlbum.setOnClick{
            openMediaPicker(it)
        }

        binding.btnCancel.setOnClick{
            dismiss()
        }
    }

    fun onCaptureResult(captureResult: CaptureResult?) {
        L.v("ModuleMoreAdapter", "captureResult: $captureResult")
        // A null result, for example when nothing was captured, skips delivery but still dismisses
        // the dialog.
        if (captureResult != null) {
            val localMedia = LocalMedia().apply {
                realPath = captureResult.file.path
                path = captureResult.file.path
                mimeType = when (captureResult) {
                    is CaptureResult.ImageResult -> "image/jpeg"
                    is CaptureResult.VideoResult -> "video/mp4"
                }
                if (captureResult is CaptureResult.VideoResult) {
                    duration = captureResult.durationMillis
                }
                width = captureResult.mediaSize.width
                height = captureResult.mediaSize.height
            }
            // Delivery needs a host activity; if the fragment is detached, the captured file is
            // not delivered.
            activity?.let { deliverMedia(arrayListOf(localMedia), it) }
        }
        // Runs whether or not media was delivered, so the dialog always closes after a capture
        // returns.
        dismissAllowingStateLoss()
    }

    fun openMediaPicker(view: View) {
        // Returns without opening the picker when the fragment is not attached.
        val activity = activity ?: return
        PictureSelector.create(activity)
            .openGallery(if (selectedSize > 0) SelectMimeType.ofImage() else SelectMimeType.ofAll())
            .setImageEngine(ImageEngines.create())
            .setMaxVideoSelectNum(1)
            .setMaxSelectNum(9 - selectedSize)
            .isDisplayCamera(false)
            .setSelectMaxFileSize(FileTransferRepository.getMaxUploadSizeMb() * 1024L)
            .isOriginalControl(false)
            .setCompressEngine(ImageCompressEngine())
            .setSandboxFileEngine(MediaSandboxEngine())
            .setSelectFilterListener { false }
            .isWithSelectVideoImage(false)
            .setSkipCropMimeType("image/gif", "image/webp")
            .setCropEngine(CropRequest(PicturesDirs.getPicturesDir(activity),CropOptionsFactory.createCropOptions(false)))
            .isGif(true)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .forResult(PictureResultCallback { result -> deliverMedia(result, activity) })
    }

    fun deliverMedia(mediaList: ArrayList<LocalMedia>, activity: Activity) {
        // An empty selection closes the dialog without returning or routing anything.
        if (mediaList.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        val postMediaList = ArrayList<CreateMomentsMedia>().apply {
            mediaList.filterNotNull().mapTo(this){
                // A positive crop size wins over the source size, e.g. cropImageWidth 1080 with
                // width 4000 gives 1080.
                val width = if (it.cropImageWidth > 0) it.cropImageWidth else it.width
                val height = if (it.cropImageHeight > 0) it.cropImageHeight else it.height
                // Any mimeType containing "video" maps to VIDEO; other types and a null mimeType
                // map to IMAGE.
                val type: MomentsMediaType = it.mimeType?.let { if (it.contains("video")){
                    MomentsMediaType.VIDEO
                } else MomentsMediaType.IMAGE }?: MomentsMediaType.IMAGE
                CreateMomentsMedia(
                    url = getMediaPath(it),
                    type = type.type,
                    width = width,
                    height = height,
                    duration = it.duration,
                    cover = ""
                )
            }
        }
        // The "from_create" caller listens on parentFragmentManager for this key and reads
        // "mediaList" from the bundle.
        if(from == "from_create") {
            val parentFragmentManager = parentFragmentManager
            val result = Bundle()
            result.putParcelableArrayList("mediaList", postMediaList)
            parentFragmentManager.setFragmentResult("create_moments_mode_fragment_key", result)
            dismissAllowingStateLoss()
        }else {
            // In this branch, the dialog stays open until CreateMomentsModeDispatcher dismisses it
            // on the router result.
            Router.with(activity)
                .host("moments")
                .path("/create")
                .putParcelableArrayList("mediaList", postMediaList)
                .forward(CreateMomentsModeDispatcher(this))

        }



    }




}
