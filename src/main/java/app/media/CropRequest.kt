/*
 * Holds a crop's output path and its optional UCrop options, and marks them as a CropHandler.
 */
package app.media

import com.yalantis.ucrop.UCrop

import picker.CropHandler

class CropRequest(
    val outputCropPath: String,
    val cropOptions: UCrop.Options?,
) : CropHandler
