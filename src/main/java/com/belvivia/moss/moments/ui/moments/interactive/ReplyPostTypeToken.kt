/*
 * Fixes TypeToken to InteractiveReplyPost, which InteractiveListCollector uses to decode reply
 * JSON.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import com.belvivia.moss.moments.model.InteractiveReplyPost
import com.belvivia.moss.sdk.util.TypeToken

class ReplyPostTypeToken (

) : TypeToken<InteractiveReplyPost>()
