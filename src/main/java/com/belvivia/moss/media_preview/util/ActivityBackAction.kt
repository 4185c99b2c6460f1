/*
 * Serves as a router result callback that leaves the current screen once navigation reports a
 * result: action type 0 sends a back press through the activity that ActivityUtils finds, and any
 * other value finishes the stored activity directly.
 */
package com.belvivia.moss.media_preview.util

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.util.ActivityUtils
import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.impl.RouterResult

class ActivityBackAction (private val activity: Activity,private val actionType:Int):Function1<RouterResult, Unit>{

        override fun invoke(p1: RouterResult) {
            when (actionType) {
                0 -> {
                    // If findActivity returns null, nothing navigates back and only an error is
                    // logged.
                    if (ActivityUtils.findActivity(activity) != null) {
                        if(ActivityUtils.findActivity(activity) is AppCompatActivity){
                            (ActivityUtils.findActivity(activity) as AppCompatActivity).onBackPressed()
                        }else{
                            ActivityUtils.findActivity(activity)?.onBackPressed()
                        }
                    } else {
                        L.e("context.activity is null.")
                    }
                }
                else ->{
                    activity.finish()
                }
            }
        }
}
