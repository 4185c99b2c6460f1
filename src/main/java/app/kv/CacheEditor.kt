/*
 * Abstract base over an MMKV instance: each method forwards to the store with the same key, so
 * defaults, missing keys and null bytes follow MMKV's handling.
 */
package app.kv

import com.tencent.mmkv.MMKV

abstract class CacheEditor(val store: MMKV) : KvStore {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return store.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        store.putBoolean(key, value)
    }

    fun getBytes(key: String): ByteArray? {
        return store.decodeBytes(key)
    }

    fun putBytes(key: String, bytes: ByteArray?) {
        store.encode(key, bytes)
    }

    fun putString(key: String?, data: String) {
        store.putString(key, data)
    }
}
