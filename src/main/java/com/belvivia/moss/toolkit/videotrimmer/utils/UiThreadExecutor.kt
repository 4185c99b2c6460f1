/*
 * Keeps a main-looper handler that runs each message's callback and then counts down the Token
 * carried in the message. A lock on the shared map guards the count change. When the count reaches
 * zero, the entry under the "" key is removed, but only if it is that same token.
 */
package com.belvivia.moss.toolkit.videotrimmer.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.HashMap

object UiThreadExecutor {
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val callback = msg.callback
            if (callback != null) {
                callback.run()
                // A message with a callback must carry a Token in obj, or this cast throws after
                // the callback has already run.
                val token = msg.obj as Token
                synchronized(tokens) {
                    // Drop the shared "" token once its last queued task has run
                    --token.refCount
                    if (token.refCount == 0) {
                        val removed = tokens.remove("")
                        // If a different token is under the key, it is put back so that its tasks
                        // keep their entry.
                        if (removed != token) {
                            if (removed != null) {
                                tokens[""] = removed
                            }
                        }
                    }
                }
            } else {
                // Messages without a callback get the default Handler handling.
                super.handleMessage(msg)
            }
        }
    }
    private val tokens: HashMap<Any, Token?> = HashMap()

    private class Token {
        var refCount = 0
    }
}
