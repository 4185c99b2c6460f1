/*
 * Adapts one lambda to three callback styles: a Google Play services Task completion, a WCDB
 * transaction body and a fragment result listener.
 */
package com.belvivia.moss.base.firebase

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.belvivia.moss.my.spi.GenderServiceImpl
import com.belvivia.moss.sdk.util.L
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.tencent.wcdb.core.Handle
import com.tencent.wcdb.core.Transaction

class ResultCallback(private val callback: (Any?) -> Any?) : OnCompleteListener<String>, FragmentResultListener, Transaction {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            L.e(task.exception)
            // On a failed task the lambda gets null; otherwise it gets the String result.
            callback.invoke(null)
            return
        }
        val result = task.result
        L.d(result)
        callback.invoke(result)
    }

    override fun insideTransaction(handle: Handle): Boolean {
        // The lambda receives the Handle and must return a Boolean, or the cast throws; the handle
        // is invalidated after the lambda returns.
        val result = callback.invoke(handle) as Boolean
        handle.invalidate()
        return result
    }

    override fun onFragmentResult(key: String, bundle: Bundle) {
        GenderServiceImpl.deliverGenderResult(bundle, key) { callback(it) }
    }

}
