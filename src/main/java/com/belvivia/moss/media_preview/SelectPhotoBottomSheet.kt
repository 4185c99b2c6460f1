/*
 * Bottom dialog that lets the user take a photo, pick one from the gallery, save an image, or
 * forward a QR code read from that image. Its options come from fragment arguments written by
 * newInstance or SelectPhotoBottomSheetFactory, and onViewCreated reads them to set row visibility
 * and click handlers. Picks go through PictureSelector into PhotoPickResultRelay or
 * PhotoPickResultHandler and then dispatchSelectedFiles, which posts the paths under the key
 * selectPhotoBottomSheetFragment. A decoded QR code is posted under qrCodeScanResult.
 */
package com.belvivia.moss.media_preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import orzs.faawt.ckj_20260322175801.R
import dialog.BaseBindingDialogFragment
import coil.Coil
import coil.request.ImageRequest
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.media_preview.util.getMediaPath
import com.belvivia.moss.media_preview.util.saveFile
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.hjq.toast.Toaster
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import databinding.SelectPhotoBinding
import app.media.ImageLoaderConfig
import kotlin.jvm.internal.Ref

/**
 * 选择图片对话框
 */
class SelectPhotoBottomSheet : BaseBindingDialogFragment<SelectPhotoBinding>() {

    companion object {
        /** A sheet for the image at [localFilePath]; [selectType] picks the options shown (0 to 3). */
        @JvmStatic
        fun newInstance(localFilePath: String?, selectType: Int = 0): SelectPhotoBottomSheet {
            // Only localFilePath and selectType are set, so saveImgUrl is absent: the save row
            // stays hidden and no QR scan runs.
            return SelectPhotoBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("localFilePath", localFilePath)
                    putInt("selectType", selectType)
                }
            }
        }

        @JvmStatic
        fun dispatchSelectedFiles(sheet: SelectPhotoBottomSheet, result: ArrayList<LocalMedia?>) {
            // With no host activity nothing is posted, but the sheet is still dismissed.
            sheet.activity?.supportFragmentManager?.let { fm ->
                val bundle = Bundle()
                val filePaths = ArrayList<String>()
                for (media in result) {
                    // Null entries are skipped, so filePaths may be shorter than result.
                    if (media == null) continue
                    filePaths.add(getMediaPath(media))
                }

                if (filePaths.isEmpty()) {
                    // This returns from dispatchSelectedFiles itself, so when no path remains the
                    // sheet stays open and no result is posted.
                    return
                }
                bundle.putStringArrayList("filePaths", filePaths)
                // Listeners registered for this key on the activity's fragment manager receive the
                // list of paths.
                fm.setFragmentResult("selectPhotoBottomSheetFragment", bundle)
            }
            sheet.dismissSafely()
        }
    }

    override fun createBinding(): SelectPhotoBinding {
        return SelectPhotoBinding.inflate(layoutInflater)
    }

    fun dismissSafely() {
        // Skips the call once the fragment is detached; allowing state loss lets the dismissal run
        // after the activity has saved its state, where a plain dismiss would throw.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    fun scanQrCode(bitmap: Bitmap) {
        // Holds the barcode list so the click listener set below can read what the asynchronous
        // scan found; it stays null until the scan succeeds.
        val barcodeScannerRef = Ref.ObjectRef<List<Barcode>>()
        val options = BarcodeScannerOptions.Builder()
            .build()

        val barcodeScanner = BarcodeScanning.getClient(options)
        // Rotation 0: the bitmap is scanned as decoded.
        val image = InputImage.fromBitmap(bitmap, 0)

        barcodeScanner.process(image)
            .addOnSuccessListener {
                // Task completed successfully
                barcodeScannerRef.element = it
                val resultSize = it.size
                if (resultSize > 0) {
                    // Marks the QR button as selected to show that a code was found.
                    binding.qrCodeScan.isSelected = true
                }
            }
            .addOnFailureListener {
                // Task failed with an exception
            }
            .addOnCompleteListener {
                // Runs after either success or failure and closes this call's own scanner client.
                barcodeScanner.close()
            }

        // 识别出的二维码交给宿主处理
        binding.qrCodeScan.setOnClickListener {
            // Only the first barcode is forwarded. A click before the scan finishes, or when
            // nothing was found, posts nothing but still dismisses the sheet.
            val rawValue = barcodeScannerRef.element?.firstOrNull()?.rawValue
            if (rawValue != null) {
                activity?.supportFragmentManager?.setFragmentResult("qrCodeScanResult", Bundle().apply {
                    putString("qrCode", rawValue)
                })
            }
            dismissSafely()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These defaults apply when the companion newInstance built the sheet, because it does not
        // set these keys.
        val maxSelectNum = arguments?.getInt("maxSelectNum", 1) ?: 1
        val fileCompressMaxSize = arguments?.getInt("fileCompressMaxSize", 1024) ?: 1024
        val isOriginImage = arguments?.getBoolean("isOriginImage", false) ?: false
        val selectType = arguments?.getInt("selectType", 0) ?: 0
        val isOriginImageCheck = arguments?.getBoolean("isOriginImage", false)?: false
        val localFilePath = arguments?.getString("localFilePath")
        // selectType only toggles rows. Values outside 0 to 3 leave the layout's own visibility,
        // type 2 does not touch photoCamera, and type 3 hides both pick rows.
        when (selectType) {
            0 -> {
                binding.photoCamera.show()
                binding.photoAlbum.show()
                binding.saveDivider.hide()
            }

            1 -> {
                binding.cameraDivider.hide()
                binding.photoCamera.show()
                binding.saveDivider.hide()
                binding.photoAlbum.show()
            }

            2 -> {
                binding.cameraDivider.hide()
                binding.saveDivider.hide()
                binding.photoAlbum.show()
            }

            3 -> { // 二维码
                binding.cameraDivider.hide()
                binding.saveDivider.hide()
                binding.photoCamera.hide()
                binding.photoAlbum.hide()
            }
        }
        val saveImgUrl = arguments?.getString("saveImgUrl")
        if (saveImgUrl.isNullOrEmpty()) {
            binding.photoSave.hide()
        } else {
            binding.photoSave.show()
            // Type 3 keeps this divider hidden even when the save row shows, because it has hidden
            // both pick rows.
            if (selectType != 3) {
                binding.saveDivider.show()
            }

            // The QR source is localFilePath when it is given; otherwise saveImgUrl itself is
            // loaded.
            if (localFilePath.isNullOrEmpty()) {
                activity?.let {
                    val imageLoader = Coil.imageLoader(it)
                    // http and https URLs load through Coil, and the drawable goes to
                    // DrawableTargetBitmapSink. A URL that starts with neither http nor file is
                    // not scanned.
                    if (saveImgUrl.startsWith("http")) {
                        val request = ImageRequest.Builder(it)
                            .data(saveImgUrl)
                            .target(
                                onSuccess = { drawable -> DrawableTargetBitmapSink(this).onStart2(drawable) }
                            )
                            .build()
                        imageLoader.enqueue(request)
                    } else if (saveImgUrl.startsWith("file")) {
                        val bitmap = BitmapFactory.decodeFile(Uri.parse(saveImgUrl).path)
                        if (bitmap != null) {
                            scanQrCode(bitmap)
                        }
                    }
                }
            } else {
                // 直接解析二维码
                val bitmap = BitmapFactory.decodeFile(localFilePath)
                if (bitmap != null) {
                    scanQrCode(bitmap)
                }
            }

        }

        // 保存图片
        binding.photoSave.setOnClickListener {
            if (saveImgUrl != null) {
                // Downloads the image and saves it to the gallery; the result callbacks may
                // arrive off the main thread.
                saveFile(requireContext(), saveImgUrl, true, {
                    activity?.runOnUiThread {
                        // On success the sheet stays open and only the save row is hidden, so the
                        // same image cannot be saved again from it. On failure the sheet closes.
                        binding.photoSave.hide()
                        Toaster.show(getString(R.string.image_preview_image_saved))
                    }
                }, {
                    activity?.runOnUiThread {
                        Toaster.show(getString(R.string.image_preview_image_save_failed))
                        dismissSafely()
                    }
                }, fileName = null)
            }
        }

        // When isOriginImage is false, a null image engine is passed to both pickers.
        val config = if (isOriginImageCheck) ImageLoaderConfig(isOriginImageCheck) else null
        binding.photoCamera.setOnClickListener {
            activity?.pictureSelector()?.apply {
                appConfig()
                setSelectionMode(SelectionMode.SINGLE)
                setFilterFile(isOriginImage)
                setImageEngine(config)
                // The camera result goes to PhotoPickResultRelay and the gallery result to
                // PhotoPickResultHandler; both end in dispatchSelectedFiles.
                openCamera(PhotoPickResultRelay(this@SelectPhotoBottomSheet))
            }
        }

        // Opens an images-only gallery. maxSelectNum sets both the selection cap and the page
        // size, and the gallery's own camera tile is turned off.
        binding.photoAlbum.setOnClickListener {
            activity?.let { ac ->
                PictureSelector.create(ac)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(maxSelectNum)
                    .setSelectionMode(SelectionMode.SINGLE)
                    .setPageSize(maxSelectNum)
                    .setFilterFile(isOriginImage)
                    .setAppName("depth")
                    .setLanguage(LanguageConfig.SYSTEM_LANGUAGE)
                    .isActivityInputResultRedirect(true)
                    .setImageEngine(config)
                    .setCropEngine(SelectCropEngine())
                    .setImageSpanCount(4)
                    .setCameraImageFormat(PictureMimeType.JPEG)
                    .isDisplayCamera(false)
                    .setSelectorUIStyle(PictureSelectorUtil.getTitleBarStyle(ac))
                    .forResult(PhotoPickResultHandler(this@SelectPhotoBottomSheet))
            }
        }

        binding.photoCancel.setOnClickListener {
            // Closes the sheet without posting any result.
            dismissSafely()
        }
    }

    object SelectPhotoBottomSheetFactory {
        /**
         * Builds the full set of arguments that onViewCreated reads. maxSelectNum is fixed at 1
         * and fileCompressMaxSize at 1000.
         */
        fun newInstance(
            saveImgUrl: String,
            selectType: Int = 0,
            isOriginImage: Boolean = false,
            localFilePath: String? = null
        ): SelectPhotoBottomSheet {
            val fragment = SelectPhotoBottomSheet()
            val args = Bundle().apply {
                putInt("maxSelectNum", 1) // 最大图片选择数量
                putInt("selectType", selectType) // 选择类型
                putInt("fileCompressMaxSize", 1000) // 最大文件大小 k 单位
                putBoolean("isOriginImage", true) // 是否选中原图
                putString("saveImgUrl", saveImgUrl)
                // This overwrites the true written above, so the sheet reads the caller's
                // isOriginImage.
                putBoolean("isOriginImage", isOriginImage) // 是否原图
                putString("localFilePath", localFilePath)
            }

            fragment.arguments = args
            return fragment
        }
    }
}

/** The name the picker callers use for this sheet. */
typealias SelectPhotoBottomSheetFragment = SelectPhotoBottomSheet
