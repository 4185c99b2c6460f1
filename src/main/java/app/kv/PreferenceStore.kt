package app.kv

import android.content.Context
import androidx.work.impl.w_2
import com.belvivia.moss.sdk.util.L
import com.tencent.mmkv.MMKV

object PreferenceStore {
    lateinit var secretKV: MmkvPreferenceStore
    lateinit var normalKV: NormalKv

    /**
     * Throws UninitializedPropertyAccessException if called before init.
     */
    fun getNormalKv() = normalKV

    fun getSecretKv() = secretKV

    fun init(context: Context) {
        // If initialising with w_2 throws, the error is logged and reported, then MMKV is
        // initialised again with null.
        try {
            MMKV.b(context, context.filesDir.absolutePath + "/mmkv", w_2(context))
        } catch (e: Exception) {
            L.e(e)
            L.reportLog("load mmkv error " + e.message)
            MMKV.b(context, context.filesDir.absolutePath + "/mmkv", null)
        }
        normalKV = NormalKv(MMKV.d("mmkv", "G7k8L9x2YpT6Q3mF"))
    }
}
