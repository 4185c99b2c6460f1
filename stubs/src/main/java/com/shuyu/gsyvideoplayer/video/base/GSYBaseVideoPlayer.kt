// Stand-in for GSYVideoPlayer (not on Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view a video plays in. */
abstract class GSYBaseVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
