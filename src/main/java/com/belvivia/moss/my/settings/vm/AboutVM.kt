/*
 * checkUpdate runs emitUpgrade inside a flow on the IO dispatcher. Errors are only logged, so the
 * UI gets no error state. Each emitted AppUpgrade reaches the state flow as Success through
 * AppUpgradeCollector.
 */
package com.belvivia.moss.my.settings.vm

import androidx.lifecycle.viewModelScope
import app.upgrade.emitUpgrade
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.res.AppUpgrade
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AboutVM : StateViewModel<AppUpgrade>() {

    // 检查升级
    fun checkUpdate() {
        viewModelScope.launch {
            val flow = flow<AppUpgrade> {
                emitUpgrade()
            }.flowOn(Dispatchers.IO).catchErrors { L.e(it) }

            flow.collect(AppUpgradeCollector(this@AboutVM))
        }
    }
}
