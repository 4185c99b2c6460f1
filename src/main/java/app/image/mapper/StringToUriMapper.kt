package app.image.mapper

import android.net.Uri

import coil.request.Options as w_2

/**
 * Convert Strings to [Uri]s.
 */
class StringToUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: w_2): Uri {
        // Uri.parse does not validate, so malformed strings still produce a Uri.
        return Uri.parse(data)
    }
}
