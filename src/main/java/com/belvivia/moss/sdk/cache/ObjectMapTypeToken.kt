/*
 * A subclass of the project's TypeToken with type argument Any and no body.
 */
package com.belvivia.moss.sdk.cache

import com.belvivia.moss.sdk.util.TypeToken

class ObjectMapTypeToken : TypeToken<Any>()
