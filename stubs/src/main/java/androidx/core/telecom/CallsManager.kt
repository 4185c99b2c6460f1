// Stand-in for androidx.core:core-telecom (not on Maven Central): only the members this app calls.
package androidx.core.telecom

import android.content.ComponentName
import android.content.Context
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope

/** Adds calls; each call runs in its own [CallControlScope] until it is disconnected. */
class CallsManager(context: Context) {
    val mTelecomManager: TelecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    private val phoneAccountHandle = PhoneAccountHandle(
        ComponentName(context.packageName, CallsManager::class.java.name),
        context.packageName
    )

    /** The phone account the calls are placed under. */
    fun getPhoneAccountHandleForPackage(): PhoneAccountHandle = phoneAccountHandle

    /** Adds the call, runs [block] in its scope and returns once the call is disconnected. */
    suspend fun addCall(
        callAttributes: CallAttributesCompat,
        onAnswer: suspend (Int) -> Unit,
        onDisconnect: suspend (DisconnectCause) -> Unit,
        onSetActive: suspend () -> Unit,
        onSetInactive: suspend () -> Unit,
        block: CallSession.() -> Any?,
    ) {
        coroutineScope {
            val session = CallSession(callAttributes, this, onAnswer, onDisconnect, onSetActive, onSetInactive)
            session.block()
            session.disconnected.await()
            coroutineContext.cancelChildren()
        }
    }
}
