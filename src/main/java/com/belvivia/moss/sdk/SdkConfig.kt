package com.belvivia.moss.sdk

/**
 * SDK settings the group managers read: the debug switch and the bot keys that group keys are
 * also encrypted to.
 */
object SdkConfig {

    val DEBUG: Boolean
        get() = MossSdk.debug

    val debugEnabled: Boolean
        get() = MossSdk.debug

    /** The bot's private key; empty until the host app sets it, so decrypting with it gives null. */
    var BOT_PRIVKEY: String = ""

    /** Public key of the room that is told about members joining a group without review. */
    val NORMAL_NOTIFY_ROOM: String
        get() = MossSdk.botKey
}
