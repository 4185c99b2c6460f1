/*
 * Labels where a result came from, each with a lowercase string form.
 */
package com.belvivia.moss.sdk.model.res

enum class ResultSource(val form: String) {
    NETWORK("network"),
    CACHE("cache")
}
