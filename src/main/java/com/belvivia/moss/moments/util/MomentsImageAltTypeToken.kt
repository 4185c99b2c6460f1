/*
 * Captures MomentsImageData as a generic type through a TypeToken subclass.
 */
package com.belvivia.moss.moments.util

import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.sdk.util.TypeToken

class MomentsImageAltTypeToken : TypeToken<MomentsImageData>()
