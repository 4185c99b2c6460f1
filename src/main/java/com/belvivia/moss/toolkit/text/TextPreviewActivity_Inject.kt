/*
 * Copies the "title" and "content" extras into a TextPreviewActivity, following the auto-wire mode
 * from Component's required config. A key missing from the bundle leaves its field untouched. In
 * Override mode, a key that is present always replaces the field, even with null. Default mode
 * keeps the current value when the bundle yields null, for example title stays DEFAULT_TITLE, and
 * any other mode ignores the key.
 */
package com.belvivia.moss.toolkit.text

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class TextPreviewActivity_Inject : Inject<TextPreviewActivity> {
    override fun injectService(target: TextPreviewActivity) {}

    override fun injectAttrValue(target: TextPreviewActivity) {
        // With no intent or no extras an empty Bundle is used, so neither field changes.
        val bundle = target.intent?.extras ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: TextPreviewActivity, bundle: Bundle) {
        val requiredConfig = Component.requiredConfig()
        val attrAutoWireMode = requiredConfig.attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "title")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Override -> {
                    target.title = ParameterSupport.getInt(bundle, "title")
                }

                AttrAutoWireMode.Default -> {
                    target.title = ParameterSupport.getInt(bundle, "title") ?: target.title
                }

                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "content")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Override -> {
                    target.content = ParameterSupport.getString(bundle, "content")
                    return
                }

                AttrAutoWireMode.Default -> {
                    target.content = ParameterSupport.getString(bundle, "content") ?: target.content
                }

                else -> {}
            }
        }
    }
}
