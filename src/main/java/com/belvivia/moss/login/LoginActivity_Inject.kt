/*
 * Copies the isSwitchAccount extra from the launching Intent into a LoginActivity, following the
 * router's configured auto-wire mode. Without an Intent or extras, an empty Bundle is used, so the
 * key is absent and nothing is set. In Override mode a null from getBoolean throws through !!, and
 * otherwise the value is assigned and the method returns. In Default mode a null keeps the field's
 * current value. Any other mode leaves the field alone.
 */
package com.belvivia.moss.login

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
public class LoginActivity_Inject : Inject<LoginActivity> {
    override fun injectService(target: LoginActivity) {
    }

    override fun injectAttrValue(target: LoginActivity) {
        this.injectAttrValue(target, (target.intent?.extras ?: Bundle()))
    }

    override fun injectAttrValue(target: LoginActivity, bundle: Bundle) {
        val attrAutoWireMode: AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle,
                "isSwitchAccount")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Override -> {
                    target.isSwitchAccount = ParameterSupport.getBoolean(bundle, "isSwitchAccount")!!
                    return
                }
                AttrAutoWireMode.Default -> {
                    target.isSwitchAccount = ParameterSupport.getBoolean(bundle, "isSwitchAccount") ?: target.isSwitchAccount
                }
                else -> {
                }
            }
        }
    }
}
