/*
 * Binds MomentsPost as the type that publishMoments hands to the Moshi adapter.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.sdk.nostr.model.MomentsPost
import com.belvivia.moss.sdk.util.TypeToken

class MomentsPostTypeToken : TypeToken<MomentsPost>()
