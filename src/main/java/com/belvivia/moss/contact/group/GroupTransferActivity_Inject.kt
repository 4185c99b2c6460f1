/*
 * Copies groupId, pubkey and applyId from a Bundle into the routed activity's autowired fields.
 * The one-argument injectAttrValue uses the intent's extras, or an empty Bundle when the intent or
 * extras are missing, and delegates to the two-argument form. For each key present, the configured
 * AttrAutoWireMode decides: Default keeps the current value when the bundle yields null, Override
 * writes the bundle value even if null, and other modes leave the field alone.
 */
package com.belvivia.moss.contact.group

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class GroupTransferActivity_Inject : Inject<GroupTransferActivity> {
    /**
     * This activity declares no services, so nothing is injected here.
     */
    override fun injectService(target: GroupTransferActivity) {
    }

    override fun injectAttrValue(target: GroupTransferActivity) {
        val targetBundle = (if (target.intent == null) null else target.intent.getExtras()) ?: Bundle()
        injectAttrValue(target, targetBundle)
    }

    override fun injectAttrValue(target: GroupTransferActivity, bundle: Bundle) {
        val targetBundle = bundle
        val mode = Component.requiredConfig().attrAutoWireMode

        // Absent keys are skipped entirely, so those fields keep whatever value they already had.
        if (ParameterSupport.containsKey(targetBundle, "groupId")) {
            when (mode) {
                AttrAutoWireMode.Default -> target.groupId =
                    ParameterSupport.getString(targetBundle, "groupId") ?: target.groupId

                AttrAutoWireMode.Override -> target.groupId =
                    ParameterSupport.getString(targetBundle, "groupId")

                else -> {}
            }
        }

        if (ParameterSupport.containsKey(targetBundle, "pubkey")) {
            when (mode) {
                AttrAutoWireMode.Default -> target.pubkey =
                    ParameterSupport.getString(targetBundle, "pubkey") ?: target.pubkey

                AttrAutoWireMode.Override -> target.pubkey =
                    ParameterSupport.getString(targetBundle, "pubkey")

                else -> {}
            }
        }

        if (ParameterSupport.containsKey(targetBundle, "applyId")) {
            when (mode) {
                // Example: under Default, with applyId already 5 and a bundle value that reads as
                // null, the field stays 5; under Override it becomes null.
                AttrAutoWireMode.Default -> target.applyId =
                    ParameterSupport.getLong(targetBundle, "applyId") ?: target.applyId

                AttrAutoWireMode.Override -> target.applyId =
                    ParameterSupport.getLong(targetBundle, "applyId")

                else -> {}
            }
        }
    }
}
