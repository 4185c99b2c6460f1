/*
 * Fixes TypeToken to InteractiveLikePost, which InteractiveListCollector uses to decode like JSON.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import com.belvivia.moss.moments.model.InteractiveLikePost
import com.belvivia.moss.sdk.util.TypeToken

class LikePostTypeToken : TypeToken<InteractiveLikePost>()
