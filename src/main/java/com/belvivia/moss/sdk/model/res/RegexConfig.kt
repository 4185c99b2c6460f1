/*
 * Holds forbidden-name regex patterns that Moshi reads from the JSON key forbidden_name_patterns.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

data class RegexConfig(
    @Json(name = "forbidden_name_patterns") val forbiddenNamePattern: List<String> = listOf("[mM\u043c\u041c\u03bc\u00b5][ ._-]*[oO0\u043e\u041e\u03bf\u039f\u00f8][ ._-]*[sS5$\u0455\u0405\u00a7][ ._-]*[aA4@\u0430\u0410\u03b1\u0391][ ._-]*[vV\u03bd\u03c5][ ._-]*[iI1lL\u0456\u0406\u03b9\u0399|!]")
)
