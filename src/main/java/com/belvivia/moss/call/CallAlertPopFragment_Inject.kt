/*
 * Copies the "tips" entry from a fragment's argument Bundle into CallAlertPopFragment.tips; no
 * services are injected. The one-argument injectAttrValue uses an empty Bundle when arguments are
 * null, so tips is left as is. The auto-wire mode from the component config decides how a present
 * key is applied.
 */
package com.belvivia.moss.call

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class CallAlertPopFragment_Inject : Inject<CallAlertPopFragment> {
    override fun injectService(target: CallAlertPopFragment) {
    }

    override fun injectAttrValue(target: CallAlertPopFragment) {
        this.injectAttrValue(target, target.arguments ?: Bundle())
    }

    override fun injectAttrValue(target: CallAlertPopFragment, bundle: Bundle) {
        val attrAutoWireMode = Component.requiredConfig().getAttrAutoWireMode()
        if (ParameterSupport.containsKey(bundle, "tips")) {
            when (attrAutoWireMode) {
                // Default mode keeps the current tips when the stored value reads as null.
                AttrAutoWireMode.Default -> target.tips = ParameterSupport.getInt(
                    bundle,
                    "tips"
                ) ?: target.tips
                // Override mode asserts non-null, so a present key whose value getInt returns as
                // null throws NullPointerException.
                AttrAutoWireMode.Override -> target.tips = ParameterSupport.getInt(
                    bundle,
                    "tips"
                )!!
            }
        }
    }
}
