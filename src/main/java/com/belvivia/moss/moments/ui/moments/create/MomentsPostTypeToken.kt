/*
 * Subclass that fixes TypeToken's type argument to MomentsPost.
 */
package com.belvivia.moss.moments.ui.moments.create

import com.belvivia.moss.sdk.nostr.model.MomentsPost
import com.belvivia.moss.sdk.util.TypeToken

class MomentsPostTypeToken : TypeToken<MomentsPost>()
