package app.obberex

import coil.request.Options as w_2
import java.io.File

class FileKeyer(
    private val includeLastModified: Boolean,
) : Keyer<File> {
    override fun key(data: File, options: w_2): String {
        return if (includeLastModified) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
