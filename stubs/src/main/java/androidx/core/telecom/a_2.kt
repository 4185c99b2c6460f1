// Stand-in for androidx.core:core-telecom (not on Maven Central): only the members this app calls.
package androidx.core.telecom

import android.net.Uri

/** Call attributes as the app hands them to [CallsManager.addCall]. */
class a_2(
    displayName: CharSequence,
    address: Uri,
    direction: Int,
    callType: Int = CALL_TYPE_AUDIO_CALL,
    callCapabilities: Int = SUPPORTS_SET_INACTIVE,
) : CallAttributesCompat(displayName, address, direction, callType, callCapabilities)
