/*
 * Supplies the AccountMetadata type, via type, for the Moshi adapter lookup.
 */
package com.belvivia.moss.my.profile.vm

import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import com.belvivia.moss.sdk.util.TypeToken

class AccountMetadataToken : TypeToken<AccountMetadata>()
