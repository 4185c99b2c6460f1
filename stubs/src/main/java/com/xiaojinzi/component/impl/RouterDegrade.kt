// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

import android.content.Intent

/** A fallback page for requests no route matches. */
interface RouterDegrade {
    fun isMatch(request: RouterRequest): Boolean
    fun onDegrade(request: RouterRequest): Intent
}
