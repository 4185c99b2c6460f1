/*
 * Fills an AppUpgradeDialogFragment's autowired fields from its arguments bundle. The one-argument
 * injectAttrValue uses an empty bundle when the arguments are null and passes it to the bundle
 * overload. That overload checks each of the four keys written by newInstance and applies the
 * configured auto-wire mode to each one.
 */
package com.belvivia.moss.toolkit.upgrade

import android.os.Bundle
import androidx.annotation.Keep
import com.belvivia.moss.sdk.model.res.AppUpgrade
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class AppUpgradeDialogFragment_Inject : Inject<AppUpgradeDialogFragment> {
    /**
     * No services are injected here; downloadProxy is looked up in onViewCreated instead.
     */
    override fun injectService(target: AppUpgradeDialogFragment) {
    }

    override fun injectAttrValue(target: AppUpgradeDialogFragment) {
        val args = target.arguments
        injectAttrValue(target = target, bundle = args ?: Bundle())
    }

    override fun injectAttrValue(
        target: AppUpgradeDialogFragment,
        bundle: Bundle
    ) {
        // The mode is read once per call. Default keeps the field's current value when the bundle
        // holds null for a key. Override writes the bundle value even when it is null. Any other
        // mode leaves the field unchanged.
        val attrAutowiredAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // A key missing from the bundle never touches its field, whatever the mode.
        if (ParameterSupport.containsKey(bundle, "appUpgrade")) {
            when(attrAutowiredAutoWireMode) {
                AttrAutoWireMode.Default -> { target.appUpgrade =  ParameterSupport.getParcelable<AppUpgrade>(bundle, "appUpgrade") ?: target.appUpgrade}
                AttrAutoWireMode.Override -> { target.appUpgrade =  ParameterSupport.getParcelable<AppUpgrade>(bundle, "appUpgrade")}
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "isIgnoreForceUpdate")) {
            when(attrAutowiredAutoWireMode) {
                AttrAutoWireMode.Default -> { target.isIgnoreForceUpdate =  ParameterSupport.getBoolean(bundle, "isIgnoreForceUpdate") ?: target.isIgnoreForceUpdate}
                // The non-null field takes the bundle value with !!, so a null read throws here
                // rather than keeping the current value as Default does.
                AttrAutoWireMode.Override -> { target.isIgnoreForceUpdate =  ParameterSupport.getBoolean(bundle, "isIgnoreForceUpdate")!!}
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "title")) {
            when(attrAutowiredAutoWireMode) {
                AttrAutoWireMode.Default -> { target.title =  ParameterSupport.getString(bundle, "title") ?: target.title}
                AttrAutoWireMode.Override -> { target.title =  ParameterSupport.getString(bundle, "title")}
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "content")) {
            when(attrAutowiredAutoWireMode) {
                AttrAutoWireMode.Default -> { target.content =  ParameterSupport.getString(bundle, "content") ?: target.content}
                AttrAutoWireMode.Override -> { target.content =  ParameterSupport.getString(bundle, "content")}
                else -> {}
            }
        }
    }
}
