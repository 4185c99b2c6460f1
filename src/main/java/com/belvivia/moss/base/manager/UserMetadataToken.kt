/*
 * Subclasses TypeToken so that UserMetadata's generic type is captured at runtime.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.util.TypeToken

class UserMetadataToken : TypeToken<UserMetadata>()
