/*
 * Copies the boolean arguments isLimit and isLogout into the fragment's fields. A key missing from
 * the bundle leaves its field untouched. A present key is handled by the configured auto-wire
 * mode: Override assigns the value through !!, Default keeps the current field when the read
 * yields null, and any other mode changes nothing. The single-argument overload uses the
 * fragment's arguments, or an empty Bundle when there are none, so both fields keep their
 * defaults.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

/**
 * [com.belvivia.moss.my.settings.AddAccountPopUpFragment] 自动注入代码，自动生成，不要修改
 */
@Keep
@ComponentGeneratedAnno
class AddAccountPopUpFragment_Inject : Inject<AddAccountPopUpFragment> {

    /**
     * There are no services to inject, so this is empty.
     */
    override fun injectService(target: AddAccountPopUpFragment) {
    }

    override fun injectAttrValue(target: AddAccountPopUpFragment) {
        // Null arguments become an empty Bundle, so containsKey fails for both keys and no field
        // changes.
        injectAttrValue(
            target,
            target.arguments ?: Bundle()
        )
    }

    override fun injectAttrValue(target: AddAccountPopUpFragment, bundle: Bundle) {
        // The mode is read once per call and applies to both fields.
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode

        // 字段：isLimit
        if (ParameterSupport.containsKey(bundle, "isLimit")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Override -> {
                    ParameterSupport.getBoolean(
                        bundle,
                        "isLimit"
                    )
                    .let {
                        // If getBoolean yields null here, !! throws NullPointerException.
                        target.isLimit = it!!
                    }
                }
                AttrAutoWireMode.Default -> {
                    ParameterSupport.getBoolean(
                        bundle,
                        "isLimit"
                    )
                    .let {
                        // Example: key present but the read gives null, so isLimit keeps its false
                        // default.
                        target.isLimit = it ?: target.isLimit
                    }
                }
                else -> {}
            }
        }

        // 字段：isLogout
        if (ParameterSupport.containsKey(bundle, "isLogout")) {
            // Follows the same three-way rule as isLimit.
            when (attrAutoWireMode) {
                AttrAutoWireMode.Override -> {
                    ParameterSupport.getBoolean(
                        bundle,
                        "isLogout"
                    )
                    .let {
                        target.isLogout = it!!
                    }
                }
                AttrAutoWireMode.Default -> {
                    ParameterSupport.getBoolean(
                        bundle,
                        "isLogout"
                    )
                    .let {
                        target.isLogout = it ?: target.isLogout
                    }
                }
                else -> {}
            }
        }

    }

}
