/*
 * Captures the ShareGroup type through a concrete subclass of TypeToken.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.ShareGroup
import com.belvivia.moss.sdk.util.TypeToken

class ShareGroupTypeToken : TypeToken<ShareGroup>()
