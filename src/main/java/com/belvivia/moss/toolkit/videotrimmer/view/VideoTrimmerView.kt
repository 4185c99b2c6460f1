package com.belvivia.moss.toolkit.videotrimmer.view

import android.content.Context
import android.util.AttributeSet

/**
 * The video editor as the trimming screen's layout names it.
 */
class VideoTrimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VideoEditor(context, attrs)
