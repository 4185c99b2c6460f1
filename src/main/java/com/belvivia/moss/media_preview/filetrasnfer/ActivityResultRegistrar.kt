/*
 * Ties the file-picker launcher in MediaPickerHolder to an activity's lifecycle. onCreate
 * registers a GetContent launcher that passes the picked URI to ActivityResultHandler, and
 * onDestroy clears both shared holder fields.
 */
package com.belvivia.moss.media_preview.filetrasnfer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.call.ActivityResultHandler

class ActivityResultRegistrar(private val fragment: FragmentActivity) :
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // Registration happens in onCreate because the framework rejects registerForActivityResult
        // once the activity is started.
        MediaPickerHolder.launcher = fragment.registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.GetContent(),
            { uri -> ActivityResultHandler(fragment, 2).onActivityResult(uri) }
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        MediaPickerHolder.launcher = null
        MediaPickerHolder.conversation = null
    }
}
