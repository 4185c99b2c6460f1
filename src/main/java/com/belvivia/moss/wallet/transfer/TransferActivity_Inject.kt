/*
 * Copies the roomId and groupMemberPubkey extras from the activity's launch intent into
 * TransferActivity's fields. The one-argument injectAttrValue reads the intent extras and hands
 * them to the two-argument form, which checks each key on its own and writes it according to the
 * configured auto-wire mode.
 */
package com.belvivia.moss.wallet.transfer

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class TransferActivity_Inject : Inject<TransferActivity> {
    override fun injectService(target: TransferActivity) = Unit
    override fun injectAttrValue(target: TransferActivity) {
        // With no intent or no extras, an empty Bundle is used, so neither key is found and both
        // fields keep their current values.
        val bundle = target.intent?.extras ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: TransferActivity, bundle: Bundle) {
        val mode = Component.requiredConfig().attrAutoWireMode
        with(
            ParameterSupport,
        ) {
            if (containsKey(bundle, "roomId")) {
                when (mode) {
                    AttrAutoWireMode.Default -> {
                        // Default mode keeps the existing value when the extra is present but
                        // reads as null.
                        target.roomId = getString(bundle, "roomId") ?: target.roomId
                    }

                    AttrAutoWireMode.Override -> {
                        // Override mode writes whatever is read, null included.
                        target.roomId = getString(bundle, "roomId")
                    }

                    else -> Unit
                }
            }
        }
        with(
            ParameterSupport,
        ) {
            if (containsKey(bundle, "groupMemberPubkey")) {
                when (mode) {
                    AttrAutoWireMode.Default -> {
                        target.groupMemberPubkey = getString(bundle, "groupMemberPubkey") ?: target.groupMemberPubkey
                    }

                    AttrAutoWireMode.Override -> {
                        target.groupMemberPubkey = getString(bundle, "groupMemberPubkey")
                    }

                    else -> Unit
                }
            }
        }
    }
}
