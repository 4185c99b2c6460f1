/*
 * Captures MomentsVideoData as a generic type through a TypeToken subclass.
 */
package com.belvivia.moss.moments.util

import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.sdk.util.TypeToken

class MomentsVideoTypeToken : TypeToken<MomentsVideoData>()
