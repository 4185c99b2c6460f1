package app.image.mapper

import coil.request.w_2

import okhttp3.b0_2

/**
 * Convert a [b0_2] to a [String].
 */
class HttpUrlToStringMapper : Mapper<b0_2, String> {

    override fun map(data: b0_2, options: w_2): String {
        return data.i
    }
}
