/*
 * Copies the "type" and "requestPath" extras into PinCodeActivity's fields according to the
 * configured auto-wire mode; a key absent from the bundle leaves its field at its current value.
 */
package com.belvivia.moss.wallet.settings.security.pin

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class PinCodeActivity_Inject : Inject<PinCodeActivity> {
    override fun injectService(target: PinCodeActivity) {
    }

    override fun injectAttrValue(target: PinCodeActivity) {
        // Without extras an empty Bundle is used, so neither field changes.
        val bundle = target.intent?.extras ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: PinCodeActivity, bundle: Bundle) {
        val mode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "type")) {
            // Default mode keeps the current value when the stored value reads as null. Override
            // asserts non-null and throws if it is null. Other modes leave the field alone.
            when (mode) {
                AttrAutoWireMode.Default ->   target.type = ParameterSupport.getInt(bundle, "type") ?: target.type
                AttrAutoWireMode.Override -> target.type = ParameterSupport.getInt(bundle, "type")!!
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "requestPath")) {
            when (mode) {
                AttrAutoWireMode.Default -> target.requestPath = ParameterSupport.getString(bundle, "requestPath") ?: target.requestPath
                AttrAutoWireMode.Override -> target.requestPath = ParameterSupport.getString(bundle, "requestPath")!!
                else -> {}
            }
        }
    }
}
