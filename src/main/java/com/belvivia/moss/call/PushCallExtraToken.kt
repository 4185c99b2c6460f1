/*
 * Names a TypeToken subclass fixed to plain PushCallExtra, not wrapped in SocketResult.
 */
package com.belvivia.moss.call

import com.belvivia.moss.base.firebase.model.PushCallExtra
import com.belvivia.moss.sdk.util.TypeToken

class PushCallExtraToken : TypeToken<PushCallExtra>()
