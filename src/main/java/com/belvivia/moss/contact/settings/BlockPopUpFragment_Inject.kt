/*
 * Copies the "pubkey" argument into a BlockPopUpFragment according to the configured auto-wire
 * mode. One overload reads the fragment's own arguments and the other reads a bundle passed in,
 * and both apply the same rules. No services are injected.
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
class BlockPopUpFragment_Inject : Inject<BlockPopUpFragment> {
    override fun injectService(target: BlockPopUpFragment) {
    }

    override fun injectAttrValue(target: BlockPopUpFragment) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // Missing arguments become an empty bundle, so the key check fails and pubkey is left
        // unchanged.
        val bundle = target.arguments ?: Bundle()
        if (ParameterSupport.containsKey(bundle, "pubkey")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    // Default keeps the current value when the stored value is null: arguments
                    // {pubkey=null} leave an earlier "abc" in place.
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey") ?: target.pubkey
                }
                AttrAutoWireMode.Override -> {
                    // Override assigns whatever is stored, so the same {pubkey=null} sets pubkey
                    // to null. Any other mode changes nothing.
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey")
                }
                else -> {}
            }
        }
    }

    override fun injectAttrValue(target: BlockPopUpFragment, bundle: Bundle) {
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
