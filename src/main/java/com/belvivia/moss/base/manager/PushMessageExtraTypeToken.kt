/*
 * Fixes TypeToken's type argument to PushMessageExtra in a named subclass.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.firebase.model.PushMessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class PushMessageExtraTypeToken : TypeToken<PushMessageExtra>()
