/*
 * Generated injector that copies the Parcelable arguments "articleInfo" and "accountInfo" into an
 * OfficeAccountShareFragment. The configured AttrAutoWireMode decides how a stored null is
 * treated. A key that is absent from the bundle leaves its field untouched.
 */
package com.belvivia.moss.office_account

import android.os.Bundle
import androidx.annotation.Keep
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class OfficeAccountShareFragment_Inject : Inject<OfficeAccountShareFragment> {
    override fun injectService(target: OfficeAccountShareFragment) {
    }

    override fun injectAttrValue(target: OfficeAccountShareFragment) {
        // Without arguments an empty Bundle is used, so both fields keep their current values.
        val arguments: Bundle = target.getArguments() ?: Bundle()
        injectAttrValue(target, arguments)
    }

    override fun injectAttrValue(target: OfficeAccountShareFragment, bundle: Bundle) {
        // Read once from Component's required config and applied to both keys.
        val attrAutoWireMode: AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "articleInfo")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    val value: OfficeAccountArticleShareInfo? = ParameterSupport.getParcelable(
                        bundle,
                        "articleInfo"
                    )
                    // Default mode: a key mapped to null keeps the existing value, so an
                    // articleInfo that is already set stays set.
                    target.articleInfo = value ?: target.articleInfo
                }

                // Override mode assigns whatever is stored, so a null entry clears the field. Any
                // other mode ignores the key entirely.
                AttrAutoWireMode.Override -> target.articleInfo =
                    ParameterSupport.getParcelable(bundle, "articleInfo")

                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "accountInfo")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    val value: OfficeAccountShareInfo? = ParameterSupport.getParcelable(
                        bundle,
                        "accountInfo"
                    )
                    target.accountInfo = value ?: target.accountInfo
                }

                AttrAutoWireMode.Override -> target.accountInfo =
                    ParameterSupport.getParcelable(bundle, "accountInfo")

                else -> {}
            }
        }
    }
}
