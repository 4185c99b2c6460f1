/*
 * Copies the authorName and comment string extras into a CommentPreviewActivity's fields,
 * following the configured attribute auto-wire mode. The one-argument injectAttrValue reads the
 * intent extras and delegates to the Bundle form. injectService does nothing.
 */
package com.belvivia.moss.moments.ui.preview

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
public class CommentPreviewActivity_Inject : Inject<CommentPreviewActivity> {
    override fun injectService(target: CommentPreviewActivity) {
    }

    override fun injectAttrValue(target: CommentPreviewActivity) {
        // With no intent or no extras, the empty Bundle makes every containsKey check false, so
        // both fields stay unchanged.
        val extras: Bundle = target.getIntent()?.getExtras() ?: Bundle()
        this.injectAttrValue(target, extras)
    }

    override fun injectAttrValue(target: CommentPreviewActivity, bundle: Bundle) {
        // In Default mode a present but null extra keeps the current field value. In Override mode
        // it is written even when null. Any other mode leaves the field alone.
        val mode: AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        val parameterSupport: ParameterSupport = ParameterSupport
        // A missing key never touches the field, whatever the mode.
        if (parameterSupport.containsKey(bundle, "authorName")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    // Example: when authorName was already set and the extra holds null, the old
                    // name is kept.
                    target.authorName = parameterSupport.getString(bundle, "authorName") ?: target.authorName
                }
                AttrAutoWireMode.Override -> {
                    target.authorName = parameterSupport.getString(bundle, "authorName")
                }
                else -> {
                }
            }
        }
        if (parameterSupport.containsKey(bundle, "comment")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.comment = parameterSupport.getString(bundle, "comment") ?: target.comment
                }
                AttrAutoWireMode.Override -> {
                    target.comment = parameterSupport.getString(bundle, "comment")
                }
                else -> {
                }
            }
        }
    }
}
