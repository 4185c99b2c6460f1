/*
 * Keys a file by its path, or by path plus last-modified time so that editing the file changes its
 * key.
 */
package app.obberex

import coil.request.Options
import java.io.File

class FileKeyer(
    private val includeLastModified: Boolean,
) : Keyer<File> {
    override fun key(data: File, options: Options): String {
        return if (includeLastModified) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
