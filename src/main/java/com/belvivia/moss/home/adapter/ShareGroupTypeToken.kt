/*
 * Empty subclass that fixes TypeToken's type argument to ShareGroup, so that type is recorded in
 * its generic superclass.
 */
package com.belvivia.moss.home.adapter

import com.belvivia.moss.sdk.nostr.model.ShareGroup
import com.belvivia.moss.sdk.util.TypeToken

class ShareGroupTypeToken : TypeToken<ShareGroup>() {
}
