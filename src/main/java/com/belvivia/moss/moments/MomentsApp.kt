/*
 * Hooks the moments module into the component framework's application lifecycle; onCreate and
 * onDestroy are empty, doing nothing.
 */
package com.belvivia.moss.moments

import android.app.Application
import com.xiaojinzi.component.anno.ModuleAppAnno
import com.xiaojinzi.component.application.IApplicationLifecycle

/**
 * Application lifecycle of the moments module.
 */
@ModuleAppAnno
class MomentsApp : IApplicationLifecycle {

    override fun onCreate(app: Application) {
    }

    override fun onDestroy() {
    }
}
