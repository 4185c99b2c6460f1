/*
 * Copies the "isLogout" extra from the activity's intent, or from a given bundle, into
 * SwitchAccountActivity.isLogout, following the component library's configured auto-wire mode.
 * injectService does nothing.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class SwitchAccountActivity_Inject : Inject<SwitchAccountActivity> {
    
    override fun injectService(target: SwitchAccountActivity) {
        target.apply {
        }
    }

    override fun injectAttrValue(target: SwitchAccountActivity) {
        // check the intent's extras
        injectAttrValue(target, target.intent?.extras ?: Bundle())
    }
    
    override fun injectAttrValue(target: SwitchAccountActivity, bundle: Bundle) {
        target.apply {
            // get the attr auto wire mode
            val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
            // If the key is absent, isLogout keeps its current value in every mode. In Default
            // mode a null lookup also keeps the current value. In Override mode a null lookup
            // makes the !! throw a NullPointerException. Any other mode changes nothing.
            if (ParameterSupport.containsKey(bundle, "isLogout")) {
                if (attrAutoWireMode == AttrAutoWireMode.Default) {
                    this.isLogout = ParameterSupport.getBoolean(bundle, "isLogout") ?: this.isLogout
                } else if (attrAutoWireMode == AttrAutoWireMode.Override) {
                    this.isLogout = ParameterSupport.getBoolean(bundle, "isLogout")!!
                }
            }
        }
    }
}
