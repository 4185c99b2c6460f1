/*
 * An empty TypeToken subclass whose supertype records the argument ShareGroup.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.ShareGroup
import com.belvivia.moss.sdk.util.TypeToken

class ShareGroupTokenB : TypeToken<ShareGroup>()
