package app.kv

import android.content.Context
import com.belvivia.moss.sdk.util.L
import com.tencent.mmkv.MMKV

object PreferenceStore {
    lateinit var secretKV: MmkvPreferenceStore
    lateinit var normalKV: NormalKv

    /**
     * Throws UninitializedPropertyAccessException if called before init.
     */
    @JvmStatic
    fun getNormalKv() = normalKV

    fun getSecretKv() = secretKV

    fun init(context: Context) {
        // If initialising with the library loader throws, the error is logged and reported, then MMKV is
        // initialised again with null.
        try {
            MMKV.initialize(context, context.filesDir.absolutePath + "/mmkv", MMKV.LibLoader { System.loadLibrary(it) })
        } catch (e: Exception) {
            L.e(e)
            L.reportLog("load mmkv error " + e.message)
            MMKV.initialize(context, context.filesDir.absolutePath + "/mmkv", null as MMKV.LibLoader?)
        }
        normalKV = NormalKv(MMKV.mmkvWithID("mmkv", MMKV.SINGLE_PROCESS_MODE, "G7k8L9x2YpT6Q3mF"))
        secretKV = MmkvPreferenceStore(MMKV.mmkvWithID("secret", MMKV.SINGLE_PROCESS_MODE, "G7k8L9x2YpT6Q3mF"))
    }
}
