// Stand-in for androidx.core:core-telecom (not on Maven Central): only the members this app calls.
package androidx.core.telecom

import android.net.Uri

/** What a call is: who, which way, audio or video. */
open class CallAttributesCompat(
    val displayName: CharSequence,
    val address: Uri,
    val direction: Int,
    val callType: Int = CALL_TYPE_AUDIO_CALL,
    val callCapabilities: Int = SUPPORTS_SET_INACTIVE,
) {
    override fun toString(): String =
        "CallAttributes(displayName=$displayName, address=$address, direction=$direction, callType=$callType, callCapabilities=$callCapabilities)"

    companion object {
        const val DIRECTION_INCOMING = 1
        const val DIRECTION_OUTGOING = 2
        const val CALL_TYPE_AUDIO_CALL = 1
        const val CALL_TYPE_VIDEO_CALL = 2
        const val SUPPORTS_SET_INACTIVE = 1 shl 1
        const val SUPPORTS_STREAM = 1 shl 2
        const val SUPPORTS_TRANSFER = 1 shl 3
    }
}
