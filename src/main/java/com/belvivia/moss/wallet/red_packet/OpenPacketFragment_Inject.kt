/*
 * Copies launch arguments into OpenPacketFragment's annotated fields. The one-argument form reads
 * the fragment's arguments, or an empty Bundle when none are set, so no field changes. Each key
 * matches a field name; status is read as a Parcelable and the rest as strings. For each key
 * present, the configured auto-wire mode decides the result: Override assigns the bundle value
 * even when it is null, Default keeps the current field value when the bundle gives null, and any
 * other mode changes nothing. injectService injects nothing.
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
class OpenPacketFragment_Inject : Inject<OpenPacketFragment> {

    override fun injectAttrValue(
        target: OpenPacketFragment
    ) {
        // Missing arguments fall back to an empty Bundle, so every containsKey test fails and all
        // fields keep their values.
        val bundle = target.arguments ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(
        target: OpenPacketFragment,
        bundle: Bundle
    ) {

            // The mode is read once and applies to every key below.
            val mode = Component.requiredConfig().attrAutoWireMode
        // containsKey is tested first, so an absent key never clears a field, even in Override
        // mode.
        if (ParameterSupport.containsKey(bundle, "orderId")) {
            when (mode) {
                AttrAutoWireMode.Override -> target.orderId = ParameterSupport.getString(bundle, "orderId")
                // Example: the bundle holds "orderId" mapped to null and the field is "A1".
                // Override sets null, while Default keeps "A1".
                AttrAutoWireMode.Default -> target.orderId = ParameterSupport.getString(bundle, "orderId") ?: target.orderId
                else -> {  }
            }
        }

        if (ParameterSupport.containsKey(bundle, "roomId")) {
            when (mode) {
                AttrAutoWireMode.Override -> target.roomId = ParameterSupport.getString(bundle, "roomId")
                AttrAutoWireMode.Default -> target.roomId = ParameterSupport.getString(bundle, "roomId") ?: target.roomId
                else -> {  }
            }
        }

        if (ParameterSupport.containsKey(bundle, "groupGenKey")) {
            when (mode) {
                AttrAutoWireMode.Override -> target.groupGenKey = ParameterSupport.getString(bundle, "groupGenKey")
                AttrAutoWireMode.Default -> target.groupGenKey = ParameterSupport.getString(bundle, "groupGenKey") ?: target.groupGenKey
                else -> {  }
            }
        }

        if (ParameterSupport.containsKey(bundle, "note")) {
            when (mode) {
                AttrAutoWireMode.Override -> target.note = ParameterSupport.getString(bundle, "note")
                AttrAutoWireMode.Default -> target.note = ParameterSupport.getString(bundle, "note") ?: target.note
                else -> {  }
            }
        }

        if (ParameterSupport.containsKey(bundle, "sendPubkey")) {
            when (mode) {
                AttrAutoWireMode.Override -> target.sendPubkey = ParameterSupport.getString(bundle, "sendPubkey")
                AttrAutoWireMode.Default -> target.sendPubkey = ParameterSupport.getString(bundle, "sendPubkey") ?: target.sendPubkey
                else -> {  }
            }
        }

        if (ParameterSupport.containsKey(bundle, "type")) {
            when (mode) {
                AttrAutoWireMode.Override -> target.type = ParameterSupport.getString(bundle, "type")
                AttrAutoWireMode.Default -> target.type = ParameterSupport.getString(bundle, "type") ?: target.type
                else -> {  }
            }
        }

        if (ParameterSupport.containsKey(bundle, "status")) {
            when (mode) {
                AttrAutoWireMode.Override -> {
                    // The Parcelable is read with the type of the status field.
                    target.status = ParameterSupport.getParcelable(bundle, "status")
                }
                AttrAutoWireMode.Default -> target.status = ParameterSupport.getParcelable(bundle, "status") ?: target.status
                else -> {  }
            }
        }

        if (ParameterSupport.containsKey(bundle, "msgId")) {
            when (mode) {
                AttrAutoWireMode.Override -> target.msgId = ParameterSupport.getString(bundle, "msgId")
                AttrAutoWireMode.Default -> target.msgId = ParameterSupport.getString(bundle, "msgId") ?: target.msgId
                else -> {  }
            }
        }

    }

    /**
     * No service fields are injected for this fragment.
     */
    override fun injectService(
        target: OpenPacketFragment
    ) {
    }
}
