package app.image.mapper

import android.content.ContentResolver
import android.net.Uri

import coil.request.w_2
import coil.util.p_2

import java.io.File

/**
 * Convert [Uri]s to [File]s for a subset of supported schemes.
 */
class UriToFileMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: w_2): File? {
        if (!data.isSupportedScheme()) return null
        // Only a null scheme reaches this line, so the whole string is taken as a file path.
        if (data.scheme != ContentResolver.SCHEME_FILE) return File(data.toString())
        return data.path?.let { File(it) }
    }

    private fun Uri.isSupportedScheme(): Boolean {
        // Rejects URIs for which p_2.d holds, and paths lacking a slash or a first segment.
        return !p_2.d(this) &&
            (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
            path.orEmpty().contains('/') &&
            pathSegments.firstOrNull() != null
    }
}
