package app.image.mapper

import coil.request.Options as w_2

import okhttp3.HttpUrl

/**
 * Convert a [HttpUrl] to a [String].
 */
class HttpUrlToStringMapper : Mapper<HttpUrl, String> {

    override fun map(data: HttpUrl, options: w_2): String {
        return data.toString()
    }
}
