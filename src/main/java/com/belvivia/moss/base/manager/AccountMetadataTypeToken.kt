/*
 * Subclasses TypeToken with AccountMetadata as its type argument and adds no members.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import com.belvivia.moss.sdk.util.TypeToken

class AccountMetadataTypeToken : TypeToken<AccountMetadata>()
