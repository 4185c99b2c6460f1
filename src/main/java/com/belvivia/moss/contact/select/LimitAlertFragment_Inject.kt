/*
 * Copies values from a LimitAlertFragment's arguments Bundle into its six annotated fields. A
 * field is touched only when the bundle contains its key. What happens then depends on the
 * globally configured AttrAutoWireMode. In Default mode, a null read leaves the field's current
 * value. In Override mode, the value is asserted non-null and assigned. In any other mode, nothing
 * is assigned.
 */
package com.belvivia.moss.contact.select

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class LimitAlertFragment_Inject : Inject<LimitAlertFragment> {

    /**
     * Empty because the fragment declares no service fields to inject.
     */
    override fun injectService(target: LimitAlertFragment) {
    }

    override fun injectAttrValue(target: LimitAlertFragment) {
        // A fragment without arguments gets an empty Bundle, so no key matches and every field
        // keeps its initializer.
        val bundle = target.arguments ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: LimitAlertFragment, bundle: Bundle) {
        // The mode is read once per call, so all six fields are handled under the same mode.
        val mode: AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // These are identity checks against the enum constants; if neither is true, every branch
        // below is skipped even for keys that are present.
        val defaultMode = mode === AttrAutoWireMode.Default
        val overrideMode = mode === AttrAutoWireMode.Override
        if (ParameterSupport.containsKey(bundle, "hintTitle")) {
            if (defaultMode) {
                val hintTitle = ParameterSupport.getString(bundle, "hintTitle")
                target.hintTitle = hintTitle ?: target.hintTitle
            } else if (overrideMode) {
                val hintTitle = ParameterSupport.getString(bundle, "hintTitle")!!
                target.hintTitle = hintTitle
            }
        }
        if (ParameterSupport.containsKey(bundle, "hintContent")) {
            if (defaultMode) {
                val hintContent = ParameterSupport.getString(bundle, "hintContent")
                // Example: newInstance(null, "OK") stores hintContent as null, so containsKey is
                // true. If the read then yields null, the elvis keeps the field's default
                // description string, while confirmText becomes "OK".
                target.hintContent = hintContent ?: target.hintContent
            } else if (overrideMode) {
                val hintContent = ParameterSupport.getString(bundle, "hintContent")!!
                target.hintContent = hintContent
            }
        }
        if (ParameterSupport.containsKey(bundle, "confirmText")) {
            if (defaultMode) {
                val confirmText = ParameterSupport.getString(bundle, "confirmText")
                target.confirmText = confirmText ?: target.confirmText
            } else if (overrideMode) {
                val confirmText = ParameterSupport.getString(bundle, "confirmText")!!
                target.confirmText = confirmText
            }
        }
        if (ParameterSupport.containsKey(bundle, "contentColorId")) {
            if (defaultMode) {
                // The read is treated as nullable, so a null result keeps the resource ID already
                // in the field.
                val contentColorId = ParameterSupport.getInt(bundle, "contentColorId")
                target.contentColorId = contentColorId ?: target.contentColorId
            } else if (overrideMode) {
                // In Override mode a null read makes the !! throw NullPointerException, and the
                // fields after this one are left unassigned.
                val contentColorId = ParameterSupport.getInt(bundle, "contentColorId")!!
                target.contentColorId = contentColorId
            }
        }
        if (ParameterSupport.containsKey(bundle, "isShowTitle")) {
            if (defaultMode) {
                val isShowTitle = ParameterSupport.getBoolean(bundle, "isShowTitle")
                // Same Default-mode rule for flags: a null read leaves the current true or false
                // value unchanged.
                target.isShowTitle = isShowTitle ?: target.isShowTitle
            } else if (overrideMode) {
                val isShowTitle = ParameterSupport.getBoolean(bundle, "isShowTitle")!!
                target.isShowTitle = isShowTitle
            }
        }
        if (ParameterSupport.containsKey(bundle, "isShowCancel")) {
            if (defaultMode) {
                val isShowCancel = ParameterSupport.getBoolean(bundle, "isShowCancel")
                target.isShowCancel = isShowCancel ?: target.isShowCancel
            } else if (overrideMode) {
                val isShowCancel = ParameterSupport.getBoolean(bundle, "isShowCancel")!!
                target.isShowCancel = isShowCancel
                // This return runs after the last key, so no field is skipped by it.
                return
            }
        }
    }
}
