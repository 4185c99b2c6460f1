/*
 * Names a TypeToken subclass whose type argument is fixed to SocketResult<CallSyncState>.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CallSyncState
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class CallSyncStateToken : TypeToken<SocketResult<CallSyncState>>()
