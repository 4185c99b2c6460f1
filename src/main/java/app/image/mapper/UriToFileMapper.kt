package app.image.mapper

import android.content.ContentResolver
import android.net.Uri

import coil.request.Options

import java.io.File

/**
 * Convert [Uri]s to [File]s for a subset of supported schemes.
 */
class UriToFileMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        if (!data.isSupportedScheme()) return null
        // Only a null scheme reaches this line, so the whole string is taken as a file path.
        if (data.scheme != ContentResolver.SCHEME_FILE) return File(data.toString())
        return data.path?.let { File(it) }
    }

    private fun Uri.isSupportedScheme(): Boolean {
        // Rejects file:///android_asset URIs, and paths not starting with a slash or lacking a first segment.
        return !(scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset") &&
            (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
            path.orEmpty().startsWith('/') &&
            pathSegments.firstOrNull() != null
    }
}
