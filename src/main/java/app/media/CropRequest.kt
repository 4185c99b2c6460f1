package app.media

import com.yalantis.ucrop.d_2

import picker.CropHandler

/**
 * Holds the output path and optional crop options; no behaviour of its own.
 */
class CropRequest(
    val outputCropPath: String,
    val cropOptions: d_2.a_2?,
) : CropHandler
