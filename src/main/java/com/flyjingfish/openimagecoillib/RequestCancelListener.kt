/*
 * Request listener whose callback a looks up the LoadListener stored under key in the shared cache
 * and calls onLoadFinished if one is present.
 */
package com.flyjingfish.openimagecoillib

import callback.LoadListener
import coil.request.ImageRequest
import coil.request.f_2
import java.util.HashMap

internal class RequestCancelListener(
    private val key: String?, private val cache: HashMap<Any, Any>
) : ImageRequest.Listener {

    override fun a(request: ImageRequest, result: f_2) {
        (cache[key] as LoadListener?)?.onLoadFinished()
    }
}
