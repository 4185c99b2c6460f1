package com.dortevo.swipsdk.util.exception

import android.util.Log
import com.dortevo.swipsdk.auth.AuthManager
import com.dortevo.swipsdk.listener.SwipEventListener
import app.network2.AppLogger

/**
 * Always logs at WARN, using an empty string when there is no message, then forwards to the
 * listener if one is given.
 */
fun Exception.errorHandle(swipEventListener: SwipEventListener? = null) {

    // Log the exception
    AppLogger.log(Log.WARN, this.message ?: "", null)

    // Exception classification and specific handling
    when (this) { //sub class first if exist, then parent class later
        // Thrown by SDK when a method is called before initialization.
        is NotInitializedException -> {
            // Strips the "Bearer " prefix so a header holding only the prefix counts as blank.
            val token = AuthManager.getAuthToken().replace("Bearer ", "")
            // Returning here skips both the listener and onException; logging has already
            // happened.
            if (token.isNotBlank()) return // Already authenticated; ignore.
        }
    }

    // Pass the exception to the client's listener.
    swipEventListener?.onException(this)
}
