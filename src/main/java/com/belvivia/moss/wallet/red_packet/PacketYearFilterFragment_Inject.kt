/*
 * Reads the date argument into a PacketYearFilterFragment, following the configured attribute
 * auto-wire mode; injectService does nothing.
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
public class PacketYearFilterFragment_Inject : Inject<PacketYearFilterFragment> {
    override fun injectService(target: PacketYearFilterFragment) {
    }

    override fun injectAttrValue(target: PacketYearFilterFragment) {
        // With no arguments, an empty Bundle is used, so date stays null and the picker opens on
        // today.
        val bundle = target.arguments ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: PacketYearFilterFragment, bundle: Bundle) {
        val configuration = Component.requiredConfig()
        val injectMode = configuration.attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "date")) {
            when (injectMode) {
                // Default mode keeps the current date when getLong yields null. Override assigns
                // the result directly, so a null clears the field.
                AttrAutoWireMode.Default -> target.date = ParameterSupport.getLong(bundle, "date") ?: target.date
                AttrAutoWireMode.Override -> target.date = ParameterSupport.getLong(bundle, "date")
                else -> {}
            }
        }
    }
}
