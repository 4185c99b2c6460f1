/*
 * Fills MomentsSquareActivity's source from its launch intent extras, following the configured
 * auto-wire mode. It injects no services.
 */
package com.belvivia.moss.moments.ui.moments.square

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class MomentsSquareActivity_Inject : Inject<MomentsSquareActivity> {
    override fun injectService(target: MomentsSquareActivity) {
    }

    override fun injectAttrValue(target: MomentsSquareActivity) {
        // Missing extras become an empty Bundle, so source is left unchanged.
        injectAttrValue(target, target.intent?.extras ?: Bundle())
    }

    override fun injectAttrValue(target: MomentsSquareActivity, bundle: Bundle) {
        val autoWireMode = Component.requiredConfig().attrAutoWireMode
        // source is changed only when the bundle has the key. Default keeps the current value when
        // the stored string is null, Override assigns even null, and any other mode leaves it
        // untouched.
        if (ParameterSupport.containsKey(bundle, "source")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.source = ParameterSupport.getString(bundle, "source")
                            ?: target.source
                }
                AttrAutoWireMode.Override -> {
                    target.source = ParameterSupport.getString(bundle, "source")
                }
                else -> {
                }
            }
        }
    }
}
