package app.image.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

import coil.request.Options

/**
 * Convert `Int` resource IDs to [Uri]s of the context's package.
 */
class ResourceIdToUriMapper : Mapper<Int, Uri> {

    override fun map(data: Int, options: Options): Uri? {
        val context = options.context
        val name: String?
        try {
            // This lookup only tests whether the id exists; the name itself is not used in the
            // URI.
            name = context.resources.getResourceEntryName(data)
        } catch (e: Resources.NotFoundException) {
            // An unknown id gives null instead of propagating the exception.
            return null
        }
        if (name == null) return null
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$data")
    }
}
