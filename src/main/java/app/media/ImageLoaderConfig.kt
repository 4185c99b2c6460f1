/*
 * Holds one enabled flag and implements d_2 from PictureSelector's engine package.
 */
package app.media

class ImageLoaderConfig(
    val enabled: Boolean,
) : com.luck.picture.lib.engine.d_2
