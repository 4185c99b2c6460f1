/*
 * Empty subclass that fixes TypeToken's type argument to MomentsImageData.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.sdk.util.TypeToken

class ImageDataListTypeToken : TypeToken<MomentsImageData>()
