/*
 * Copies the "postId" extra from the activity's intent into MomentsDetailsActivity.postId,
 * following the configured auto-wire mode. Service injection does nothing.
 */
package com.belvivia.moss.moments.ui.moments.details

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class MomentsDetailsActivity_Inject : Inject<MomentsDetailsActivity> {
    override fun injectService(target: MomentsDetailsActivity) {
    }

    override fun injectAttrValue(target: MomentsDetailsActivity) {
        // Null extras become an empty Bundle, which has no key, so postId stays unchanged.
        injectAttrValue(target, target.intent?.extras ?: Bundle())
    }

    override fun injectAttrValue(target: MomentsDetailsActivity, bundle: Bundle) {
        val mode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "postId")) {
            when (mode) {
                // Default keeps the current value when the extra is null, Override assigns even a
                // null, and any other mode leaves postId untouched.
                AttrAutoWireMode.Default -> {
                    target.postId = ParameterSupport.getString(bundle, "postId") ?: target.postId
                }
                AttrAutoWireMode.Override -> {
                    target.postId = ParameterSupport.getString(bundle, "postId")
                    return
                }
                else -> {}
            }
        }
    }

}
