// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.bean

import android.content.Intent

/** What a page opened for a result returned. */
data class ActivityResult(
    val resultCode: Int,
    val data: Intent?,
)
