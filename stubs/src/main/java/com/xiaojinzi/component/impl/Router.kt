// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

import android.content.Context
import androidx.fragment.app.Fragment

/** Entry point: Router.with(context).host("module").path("/page").putString(...).forward(). */
object Router {

    @JvmStatic
    fun with(): NavigatorImpl = NavigatorImpl(null, null)

    @JvmStatic
    fun with(context: Context?): NavigatorImpl = NavigatorImpl(context, null)

    @JvmStatic
    fun with(fragment: Fragment): NavigatorImpl = NavigatorImpl(null, fragment)
}
