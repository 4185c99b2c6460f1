/*
 * Subclasses TypeToken to capture List<String> as its generic type argument.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.sdk.util.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
