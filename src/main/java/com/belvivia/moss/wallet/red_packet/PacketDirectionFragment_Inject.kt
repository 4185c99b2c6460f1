/*
 * Reads the currentType argument into a PacketDirectionFragment, following the configured
 * attribute auto-wire mode; injectService does nothing.
 */
package com.belvivia.moss.wallet.red_packet

import android.os.Bundle
import androidx.annotation.Keep
import com.belvivia.moss.wallet.model.RedPacketHistoryType
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
public class PacketDirectionFragment_Inject : Inject<PacketDirectionFragment> {
    override fun injectService(target: PacketDirectionFragment) {
    }

    override fun injectAttrValue(target: PacketDirectionFragment) {
        // With no arguments, an empty Bundle is used, so the key is absent and currentType stays
        // RECEIVED.
        val bundle = target.arguments ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: PacketDirectionFragment, bundle: Bundle) {
        val configuration = Component.requiredConfig()
        val injectMode = configuration.attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "currentType")) {
            when (injectMode) {
                // Default mode falls back to the current type when the stored value is null.
                AttrAutoWireMode.Default ->
                    target.currentType = ParameterSupport.getSerializable(bundle, "currentType") as RedPacketHistoryType? ?: target.currentType
                // Override mode casts to the non-null type, so the key must hold a
                // RedPacketHistoryType.
                AttrAutoWireMode.Override ->
                    target.currentType = ParameterSupport.getSerializable(bundle, "currentType") as RedPacketHistoryType
                else -> {}
            }
        }
    }
}
