/*
 * Rewrites a resource URI that names a resource by type and name into the id form, and looks the
 * id up in the resources of the package named by the URI authority. A URI of any other shape maps
 * to null.
 */
package app.image.mapper

import android.content.ContentResolver
import android.net.Uri

import coil.request.Options

/**
 * Convert `android.resource://[package]/[type]/[name]` [Uri]s to
 * `android.resource://[package]/[id]` [Uri]s.
 */
class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE ||
            data.authority.isNullOrBlank() ||
            data.pathSegments.size != 2
        ) {
            return null
        }

        val packageName = data.authority.orEmpty()
        // Throws NameNotFoundException when no installed package has this name.
        val resources = options.context.packageManager.getResourcesForApplication(packageName)
        val resId = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], packageName)
        // getIdentifier returns 0 for an unknown type and name pair, so check throws
        // IllegalStateException rather than building a URI with an id of 0.
        check(resId != 0) { "Invalid android.resource URI: $data" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
    }
}
