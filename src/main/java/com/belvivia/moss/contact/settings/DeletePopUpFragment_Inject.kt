/*
 * Sets DeletePopUpFragment.pubkey from a bundle, following the auto-wire mode from the component
 * config. The first overload uses the fragment's arguments and the second uses a bundle passed in.
 * injectService is empty.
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
class DeletePopUpFragment_Inject : Inject<DeletePopUpFragment> {
    override fun injectService(target: DeletePopUpFragment) {
    }

    override fun injectAttrValue(target: DeletePopUpFragment) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // Null arguments are replaced by an empty bundle, so the containsKey check fails and
        // nothing is assigned.
        val bundle = target.arguments ?: Bundle()
        if (ParameterSupport.containsKey(bundle, "pubkey")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    // Default mode never replaces a value with null: a stored null leaves pubkey
                    // as it was.
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey") ?: target.pubkey
                }
                AttrAutoWireMode.Override -> {
                    // Override mode copies the stored value as it is, null included. Other modes
                    // skip the key.
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey")
                }
                else -> {}
            }
        }
    }

    override fun injectAttrValue(target: DeletePopUpFragment, bundle: Bundle) {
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
