package com.belvivia.moss.base.util

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/** Leaves the image as it is; all instances are equal, so default LoadConfigs compare equal. */
class NoTransformation : Transformation {
    override val cacheKey: String = "NoTransformation"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = input

    override fun equals(other: Any?): Boolean = other is NoTransformation

    override fun hashCode(): Int = cacheKey.hashCode()
}
