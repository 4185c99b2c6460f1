/*
 * Copies the "pubkey" extra from the activity's intent into
 * ConversationTextPreviewActivity.pubkey, following the auto-wire mode of the component
 * configuration. The one-argument overload falls back to an empty Bundle when the intent has no
 * extras, then delegates to the two-argument overload.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class ConversationTextPreviewActivity_Inject : Inject<ConversationTextPreviewActivity> {
    override fun injectService(target: ConversationTextPreviewActivity) {
    }

    override fun injectAttrValue(target: ConversationTextPreviewActivity) {
        var targetBundle = target.intent?.extras ?: Bundle()
        injectAttrValue(target, targetBundle)
    }

    override fun injectAttrValue(target: ConversationTextPreviewActivity, targetBundle: Bundle) {
        val config = Component.requiredConfig()
        val mode = config.attrAutoWireMode
        // Without the key, pubkey keeps its value in every mode.
        if (ParameterSupport.containsKey(targetBundle, "pubkey")) {
            when(mode) {
                // In Default mode a null result keeps the current value. In Override mode the
                // result replaces it, null included. Any other mode changes nothing.
                AttrAutoWireMode.Default -> target.pubkey = ParameterSupport.getString(targetBundle, "pubkey") ?: target.pubkey
                AttrAutoWireMode.Override -> target.pubkey = ParameterSupport.getString(targetBundle, "pubkey")
                else -> {}
            }
        }
    }

}
