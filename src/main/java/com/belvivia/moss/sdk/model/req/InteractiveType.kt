/*
 * Allowed filter values, each holding the lowercase string sent in requests.
 */
package com.belvivia.moss.sdk.model.req

import androidx.annotation.Keep

@Keep
enum class InteractiveType(val type: String) {
    ALL("all"),
    NEW("new"),
}
