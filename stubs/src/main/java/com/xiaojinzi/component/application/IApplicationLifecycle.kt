// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.application

import android.app.Application

/** Lifecycle of a module's application part, called when its module is registered or removed. */
interface IApplicationLifecycle {
    fun onCreate(app: Application)
    fun onDestroy()
}
