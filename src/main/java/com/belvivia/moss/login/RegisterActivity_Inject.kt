/*
 * Sets RegisterActivity.isSwitchAccount from the Intent extras, using an empty Bundle when there
 * are none so that nothing changes. Nothing happens unless the key is present. Override mode
 * assigns the value through !! and returns immediately. Default mode keeps the existing value when
 * getBoolean yields null. Other modes ignore the key, and injectService has nothing to wire.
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
public class RegisterActivity_Inject : Inject<RegisterActivity> {
    override fun injectService(target: RegisterActivity) {
    }

    override fun injectAttrValue(target: RegisterActivity) {
        this.injectAttrValue(target, (target.intent?.extras ?: Bundle()))
    }

    override fun injectAttrValue(target: RegisterActivity, bundle: Bundle) {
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
