/*
 * A generated injector that copies the "source" extra from an intent's Bundle into
 * MainActivity.source, following the component library's configured auto-wire mode.
 */
package com.belvivia.moss

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class MainActivity_Inject : Inject<MainActivity> {
    override fun injectService(target: MainActivity) {
    }
    override fun injectAttrValue(target: MainActivity) {
        // A missing extras bundle is replaced by an empty one, so source keeps its value.
        this.injectAttrValue(target, target.intent?.extras ?: Bundle())
    }
    override fun injectAttrValue(target: MainActivity, bundle: Bundle) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // for field: source
        if (ParameterSupport.containsKey(bundle, "source")) {
            // Default mode keeps the current value when getInt returns null. Override mode asserts
            // non-null with !!, so a null result throws. Any other mode leaves source unchanged.
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.source = ParameterSupport.getInt(bundle, "source") ?: target.source
                }
                AttrAutoWireMode.Override -> {
                    target.source = ParameterSupport.getInt(bundle, "source")!!
                }
                else -> {}
            }
        }
    }
}
