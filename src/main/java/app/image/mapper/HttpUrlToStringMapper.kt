package app.image.mapper

import coil.request.Options

import okhttp3.HttpUrl

/**
 * Convert a [HttpUrl] to a [String].
 */
class HttpUrlToStringMapper : Mapper<HttpUrl, String> {

    override fun map(data: HttpUrl, options: Options): String {
        return data.toString()
    }
}
