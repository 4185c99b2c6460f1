// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

import android.app.Application

/** A module the app registers at start. */
interface IModuleLifecycle {
    fun getModuleName(): String
    fun getPriority(): Int
    fun onCreate(app: Application)
    fun onDestroy()
}
