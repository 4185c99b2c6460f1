/*
 * Reads the historyType extra from the launch intent into a PacketHistoryActivity, following the
 * configured attribute auto-wire mode; injectService does nothing.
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
public class PacketHistoryActivity_Inject : Inject<PacketHistoryActivity> {
    override fun injectService(target: PacketHistoryActivity) {
    }

    override fun injectAttrValue(target: PacketHistoryActivity) {
        // Without an intent or extras, an empty Bundle is used and historyType stays RECEIVED.
        val bundle = target.intent?.extras ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: PacketHistoryActivity, bundle: Bundle) {
        val configuration = Component.requiredConfig()
        val injectMode = configuration.attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "historyType")) {
            when (injectMode) {
                // Default mode keeps the current type when the stored value is null.
                AttrAutoWireMode.Default ->
                    target.historyType = ParameterSupport.getSerializable(bundle, "historyType") as RedPacketHistoryType? ?: target.historyType
                // Override mode casts to the non-null type, so the extra must hold a
                // RedPacketHistoryType.
                AttrAutoWireMode.Override ->
                    target.historyType = ParameterSupport.getSerializable(bundle, "historyType") as RedPacketHistoryType
                else -> {}
            }
        }
    }
}
