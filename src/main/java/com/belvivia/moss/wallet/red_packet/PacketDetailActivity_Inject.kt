/*
 * Copies the orderId extra from the launch intent onto a PacketDetailActivity, following the
 * configured attribute auto-wire mode; injectService does nothing.
 */
package com.belvivia.moss.wallet.red_packet

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
public class PacketDetailActivity_Inject : Inject<PacketDetailActivity> {
    override fun injectService(target: PacketDetailActivity) {
    }

    override fun injectAttrValue(target: PacketDetailActivity) {
        // With no intent or no extras, an empty Bundle is used, so the key check fails and orderId
        // keeps its current value.
        val bundle = target.intent?.extras ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: PacketDetailActivity, bundle: Bundle) {
        val configuration = Component.requiredConfig()
        val injectMode = configuration.attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "orderId")) {
            when (injectMode) {
                // Default mode keeps the existing orderId when the stored string is null. Override
                // assigns getString's result directly, so a null replaces it. Any other mode
                // leaves the field alone.
                AttrAutoWireMode.Default -> target.orderId = ParameterSupport.getString(bundle, "orderId") ?: target.orderId
                AttrAutoWireMode.Override -> target.orderId = ParameterSupport.getString(bundle, "orderId")
                else -> {}
            }
        }
    }
}
