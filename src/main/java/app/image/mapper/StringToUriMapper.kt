/*
 * Parses any string with Uri.parse, so the result is never null.
 */
package app.image.mapper

import android.net.Uri

import coil.request.Options

/**
 * Convert Strings to [Uri]s.
 */
class StringToUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
