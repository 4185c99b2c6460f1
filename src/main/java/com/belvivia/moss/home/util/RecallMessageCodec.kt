package com.belvivia.moss.home.util

import android.os.Parcel
import com.belvivia.moss.home.model.RecallMessageCache
import app.kv.PreferenceStore

/**
 * 把 [PreferenceStore] 中取出的字节反序列化为 [RecallMessageCache]；失败时返回 null。
 */
object RecallMessageCodec {
    /**
     * Returns null for null or empty input, for bytes that cannot be decoded, or when
     * unmarshalling throws.
     */
    /** The cached text of a message this user recalled, kept for re-editing; null when none. */
    fun getRecalledText(messageId: String?): RecallMessageCache? = decodeRecallCache(messageId)

    public fun decodeRecallCache(base64Parcel: String?): RecallMessageCache? {
        if (base64Parcel.isNullOrEmpty()) return null
        val bytes = PreferenceStore.getNormalKv().getBytes(base64Parcel) ?: return null
        val parcel = Parcel.obtain()
        return try {
            // The bytes are copied into the parcel and the read position is reset to 0 so the read
            // starts at the beginning.
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            parcel.readParcelable<RecallMessageCache>(RecallMessageCache::class.java.classLoader)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // Recycled whether or not reading throws.
            parcel.recycle()
        }
    }
}
