/*
 * Fills CallPopFragment.pubkey from a bundle under the configured auto-wire mode. The
 * single-argument overload reads the fragment's arguments, and the two-argument overload reads a
 * bundle supplied by the caller. injectService has nothing to inject.
 */
package com.belvivia.moss.contact.settings

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class CallPopFragment_Inject : Inject<CallPopFragment> {
    override fun injectService(target: CallPopFragment) {
    }

    override fun injectAttrValue(target: CallPopFragment) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // A fragment without arguments is treated as an empty bundle, so pubkey keeps its current
        // value.
        val bundle = target.arguments ?: Bundle()
        if (ParameterSupport.containsKey(bundle, "pubkey")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    // A key that is present with a null value falls back to the field's current
                    // value.
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey") ?: target.pubkey
                }
                AttrAutoWireMode.Override -> {
                    // Here a null stored value overwrites the field with null. Modes other than
                    // Default and Override leave the field alone.
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey")
                }
                else -> {}
            }
        }
    }

    override fun injectAttrValue(target: CallPopFragment, bundle: Bundle) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "pubkey")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey") ?: target.pubkey
                }
                AttrAutoWireMode.Override -> {
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey")
                }
                else -> {}
            }
        }
    }
}
