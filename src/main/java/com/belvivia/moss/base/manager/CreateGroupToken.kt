/*
 * Defines a TypeToken subclass for the nullable CreateGroup type, so the type argument stays in
 * its generic supertype.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.CreateGroup
import com.belvivia.moss.sdk.util.TypeToken

class CreateGroupToken : TypeToken<CreateGroup?>()
