/*
 * Copies the launch extras "mediaList" and "articleInfo" into the activity's fields, reading from
 * the intent extras or from an empty Bundle when there are none. A field is touched only when its
 * key is present, and the configured AttrAutoWireMode decides how it is set. In Default, the field
 * keeps its current value when the stored value is null; Override assigns what is stored; any
 * other mode leaves the field alone. injectService does nothing.
 */
package com.belvivia.moss.moments.ui.moments.create

import android.os.Bundle
import androidx.annotation.Keep
import com.belvivia.moss.base.model.CreateMomentsMedia
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class CreateMomentsActivity_Inject : Inject<CreateMomentsActivity> {
    override fun injectService(target: CreateMomentsActivity) {
    }

    override fun injectAttrValue(target: CreateMomentsActivity) {
        val intent = target.intent
        // Missing extras become an empty Bundle, so both containsKey checks fail and the fields
        // keep their defaults.
        val bundle = intent?.extras ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: CreateMomentsActivity, bundle: Bundle) {
        val mode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "mediaList")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    val value = ParameterSupport.getParcelableArrayList<CreateMomentsMedia>(
                        bundle,
                        "mediaList"
                    )
                    target.mediaList = value ?: target.mediaList
                }
                AttrAutoWireMode.Override -> {
                    val value = ParameterSupport.getParcelableArrayList<CreateMomentsMedia>(
                        bundle,
                        "mediaList"
                    )
                    // Override requires the stored list to be non-null under this key.
                    target.mediaList = value!!
                }
                else -> {
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "articleInfo")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    val value = ParameterSupport.getParcelable<OfficeAccountArticleShareInfo>(bundle, "articleInfo")
                    target.articleInfo = value ?: target.articleInfo
                }
                // Unlike the mediaList branch, Override here can assign null, because articleInfo
                // is nullable.
                AttrAutoWireMode.Override -> {
                    target.articleInfo =
                        ParameterSupport.getParcelable<OfficeAccountArticleShareInfo>(bundle, "articleInfo")
                }
                else -> {
                }
            }
        }
    }

}
