/*
 * Fixes TypeToken's type argument to AccountMetadata through a concrete subclass.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import com.belvivia.moss.sdk.util.TypeToken

@Suppress("UNUSED")
class AccountMetadataToken : TypeToken<AccountMetadata>()
