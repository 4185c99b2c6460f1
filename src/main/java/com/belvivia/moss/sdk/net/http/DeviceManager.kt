/*
 * Supplies one device UUID per app install: kept in memory, else read from the device_prefs
 * SharedPreferences, else generated and saved; synchronized so concurrent first calls agree.
 */
package com.belvivia.moss.sdk.net.http

import android.content.Context
import androidx.core.content.edit
import com.belvivia.moss.sdk.MossSdk
import java.security.SecureRandom
import java.util.UUID

object DeviceManager {
    private const val PREF_NAME = "device_prefs"
    private const val KEY_DEVICE_ID = "device_id_v7"

    @Volatile
    private var cachedDeviceId: UUID? = null

    /**
     * High word: millis shifted into the top 48 bits, version 7 nibble, 12 random bits (0..0xffe);
     * low word: top two bits forced to 10.
     */
    private fun generateUUIDv7(): UUID {
        val now = System.currentTimeMillis()
        val rand = SecureRandom()
        val time = now shl 16
        val rand16 = rand.nextInt(0x0fff)
        val high = (time or 0x7000L or rand16.toLong())
        val low = rand.nextLong() and 0x3FFFFFFFFFFFFFFFL or 0x8000000000000000UL.toLong()
        return UUID(high, low)
    }

    fun getDeviceId(): UUID {
        synchronized(this) {
            cachedDeviceId?.let { return it }
            val prefs = MossSdk.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val existing = prefs.getString(KEY_DEVICE_ID, null)
            // A blank or unparsable stored value is replaced by a fresh UUID.
            val resolved = existing?.takeIf { it.isNotBlank() }?.let { runCatching { UUID.fromString(it) }.getOrNull() }
                ?: generateUUIDv7().also { prefs.edit { putString(KEY_DEVICE_ID, it.toString()) } }
            cachedDeviceId = resolved
            return resolved
        }
    }
}
