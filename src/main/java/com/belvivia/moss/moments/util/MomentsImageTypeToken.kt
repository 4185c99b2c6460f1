/*
 * Another TypeToken subclass capturing MomentsImageData as its type argument.
 */
package com.belvivia.moss.moments.util

import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.sdk.util.TypeToken

class MomentsImageTypeToken : TypeToken<MomentsImageData>()
