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

    override fun onDestroy() {
        super.onDestroy()
        pending.values.forEach { it.cancel() }
        pending.clear()
    }

    companion object {
        private const val TAG = "com.xiaojinzi.component.RouterFragment"

        fun of(activity: FragmentActivity): RouterFragment {
            val manager = activity.supportFragmentManager
            (manager.findFragmentByTag(TAG) as? RouterFragment)?.let { return it }
            val fragment = RouterFragment()
            manager.beginTransaction().add(fragment, TAG).commitNow()
            return fragment
        }
    }
}
