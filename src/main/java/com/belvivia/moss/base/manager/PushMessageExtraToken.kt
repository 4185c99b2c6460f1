/*
 * Defines a TypeToken subclass that fixes the nullable PushMessageExtra type argument.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.firebase.model.PushMessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class PushMessageExtraToken : TypeToken<PushMessageExtra?>()
