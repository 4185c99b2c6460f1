/*
 * Empty subclass that fixes TypeToken's type argument to MomentsVideoData.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.sdk.util.TypeToken

class VideoDataTypeToken : TypeToken<MomentsVideoData>()
