/*
 * Fills CreateRedPacketActivity's roomId from its launch extras, following the globally configured
 * auto-wire mode. Service injection does nothing.
 */
package com.belvivia.moss.wallet.red_packet.create

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class CreateRedPacketActivity_Inject : Inject<CreateRedPacketActivity> {
    override fun injectService(target: CreateRedPacketActivity) {
    }

    override fun injectAttrValue(target: CreateRedPacketActivity) {
        // With no intent or no extras, an empty Bundle is used, so nothing is assigned.
        val bundle: Bundle = target.intent?.extras ?: Bundle()
        this.injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: CreateRedPacketActivity, bundle: Bundle) {
        run {
            val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
            // Without a roomId key, the field keeps its current value in every mode.
            if (ParameterSupport.containsKey(bundle, "roomId")) {
                when (attrAutoWireMode) {
                    AttrAutoWireMode.Override -> {
                        // Override writes whatever the bundle holds, including null.
                        target.roomId = ParameterSupport.getString(bundle, "roomId")
                        return@run
                    }
                    AttrAutoWireMode.Default -> {
                        // Default keeps the existing roomId when the bundle's value is null, and
                        // any other mode leaves the field untouched.
                        target.roomId =
                            ParameterSupport.getString(bundle, "roomId") ?: target.roomId
                    }
                    else -> {}
                }
            }
        }
    }
}
