/*
 * Copies the "pubkey" router parameter from the activity's intent extras into
 * ApplyFriendActivity.pubkey, following the globally configured auto-wire mode.
 */
package com.belvivia.moss.contact.add

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class ApplyFriendActivity_Inject : Inject<ApplyFriendActivity> {
    override fun injectService(
        target: ApplyFriendActivity,
    ) {
    }

    override fun injectAttrValue(target: ApplyFriendActivity) {
        // A missing intent or missing extras become an empty Bundle, so the key check fails and
        // pubkey is left unchanged.
        val extras = target.intent?.extras ?: Bundle()
        injectAttrValue(target, extras)
    }

    override fun injectAttrValue(
        target: ApplyFriendActivity,
        bundle: Bundle,
    ) {
        val config = Component.requiredConfig()
        // When the key is absent, pubkey keeps its value in every mode.
        if (ParameterSupport.containsKey(bundle, "pubkey")) {
            when (config.attrAutoWireMode) {
                // Default keeps the existing pubkey if the string read is null, Override assigns
                // it even when it is null, and other modes inject nothing.
                AttrAutoWireMode.Default -> {
                    val tempValue = ParameterSupport.getString(bundle, "pubkey")
                    target.pubkey = tempValue ?: target.pubkey
                }

                AttrAutoWireMode.Override -> {
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey")
                }

                else -> {
                    // 不进行任何注入
                }
            }
        }
    }
}
