/*
 * Fixes TypeToken to InteractiveRootPost, used for the root post of reply rows.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import com.belvivia.moss.moments.model.InteractiveRootPost
import com.belvivia.moss.sdk.util.TypeToken

class ReplyRootPostTypeToken (

) : TypeToken<InteractiveRootPost>()
