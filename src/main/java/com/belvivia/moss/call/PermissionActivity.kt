package com.belvivia.moss.call

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import app.bindings.SingleRootBinding
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno

/**
 * Requests the permissions passed in notGrantedPermissions and finishes once the user answers,
 * with RESULT_OK when all of them were granted.
 */
@RouterAnno(path = "/permission")
class PermissionActivity : BaseActivity<SingleRootBinding>() {

    @AttrValueAutowiredAnno
    var notGrantedPermissions: Array<String> = arrayOf()

    override fun createBinding(): ViewBinding {
        return SingleRootBinding(android.widget.FrameLayout(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must run before the activity is started, so it is done in
        // onCreate.
        val launcher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                setResult(if (permissions.values.all { it }) RESULT_OK else RESULT_CANCELED)
                finish()
            }

        // An empty array, which is also the default, launches a request with nothing in it.
        launcher.launch(notGrantedPermissions)
    }

}
