// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.xiaojinzi.component.bean.ActivityResult
import kotlinx.coroutines.CompletableDeferred

/** Headless fragment that starts pages for a result and hands the results back. */
class RouterFragment : Fragment() {

    private val pending = HashMap<Int, CompletableDeferred<ActivityResult>>()

    fun start(intent: Intent, requestCode: Int, result: CompletableDeferred<ActivityResult>) {
        pending[requestCode] = result
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        pending.remove(requestCode)?.complete(ActivityResult(resultCode, data))
    }

    fun cancel(requestCode: Int) {
        pending.remove(requestCode)?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        pending.values.forEach { it.cancel() }
        pending.clear()
    }

    companion object {
        private const val TAG = "com.xiaojinzi.component.RouterFragment"

        fun find(activity: FragmentActivity): RouterFragment? {
            return activity.supportFragmentManager.findFragmentByTag(TAG) as? RouterFragment
        }

        fun of(activity: FragmentActivity): RouterFragment {
            find(activity)?.let { return it }
            val fragment = RouterFragment()
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
            return fragment
        }
    }
}
