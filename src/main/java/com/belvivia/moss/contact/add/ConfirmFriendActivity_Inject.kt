/*
 * Copies the "pubkey" extra from a bundle onto a ConfirmFriendActivity, following the globally
 * configured auto-wire mode.
 */
package com.belvivia.moss.contact.add

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class ConfirmFriendActivity_Inject : Inject<ConfirmFriendActivity> {

    /**
     * This activity has no services to inject.
     */
    override fun injectService(target: ConfirmFriendActivity) {

    }

    override fun injectAttrValue(target: ConfirmFriendActivity) {
        // When there is no intent or no extras, an empty Bundle is used, so the key check fails
        // and nothing is assigned.
        injectAttrValue(target, target.intent?.extras ?: Bundle())
    }

    override fun injectAttrValue(target: ConfirmFriendActivity, bundle: Bundle) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode

        // If the key is absent, pubkey is left as it was in every mode.
        if (ParameterSupport.containsKey(bundle, "pubkey")) {
            // In Default mode a null read keeps the existing pubkey; in Override mode the read
            // value is written even when it is null. Any other mode assigns nothing.
            if (attrAutoWireMode == AttrAutoWireMode.Default) {
                target.pubkey = ParameterSupport.getString(bundle, "pubkey") ?: target.pubkey
            } else if (attrAutoWireMode == AttrAutoWireMode.Override) {
                target.pubkey = ParameterSupport.getString(bundle, "pubkey")
            }
        }

    }

}
