/*
 * Copies the three string arguments of a DeleteMomentsReplyFragment into its fields. The
 * one-argument injectAttrValue uses an empty Bundle when the fragment has no arguments and hands
 * over to the two-argument form. That form reads the auto-wire mode once and treats each key
 * alike. A missing key leaves its field unchanged, and any mode other than Default or Override
 * also leaves it unchanged. injectService does nothing.
 */
package com.belvivia.moss.moments.ui.moments.fragment

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class DeleteMomentsReplyFragment_Inject : Inject<DeleteMomentsReplyFragment> {
    override
    fun injectService(target: DeleteMomentsReplyFragment) {
    }

    override
    fun injectAttrValue(target: DeleteMomentsReplyFragment) {
        // With no arguments, every containsKey check below fails, so all three fields keep their
        // empty defaults.
        this.injectAttrValue(target, target.arguments ?: Bundle())
    }

    override
    fun injectAttrValue(target: DeleteMomentsReplyFragment, bundle: Bundle) {
        // Read once, so all three keys are handled under the same mode even if the config changes
        // during the call.
        val autoWireMode: AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "postId")) {
            when (autoWireMode) {
                // Default keeps the field's current value when getString yields null. For example,
                // postId stays empty if the key is present but maps to null.
                AttrAutoWireMode.Default -> {
                    val fieldValue = ParameterSupport.getString(bundle,"postId")
                    target.postId = fieldValue ?: target.postId
                }
                // Override always assigns the stored string, and a null value throws
                // NullPointerException from the non-null assertion.
                AttrAutoWireMode.Override -> {
                    val fieldValue = ParameterSupport.getString(bundle,"postId")
                    target.postId = fieldValue!!
                }
                else -> {}
            }
        }
        // Same present-key and mode handling as for postId.
        if (ParameterSupport.containsKey(bundle, "authorPubkey")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    val fieldValue = ParameterSupport.getString(bundle,"authorPubkey")
                    target.authorPubkey = fieldValue ?: target.authorPubkey
                }
                AttrAutoWireMode.Override -> {
                    val fieldValue = ParameterSupport.getString(bundle,"authorPubkey")
                    target.authorPubkey = fieldValue!!
                }
                else -> {}
            }
        }
        // Same present-key and mode handling as for postId.
        if (ParameterSupport.containsKey(bundle, "replyId")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    val fieldValue = ParameterSupport.getString(bundle,"replyId")
                    target.replyId = fieldValue ?: target.replyId
                }
                AttrAutoWireMode.Override -> {
                    val fieldValue = ParameterSupport.getString(bundle,"replyId")
                    target.replyId = fieldValue!!
                }
                else -> {}
            }
        }
    }
}
