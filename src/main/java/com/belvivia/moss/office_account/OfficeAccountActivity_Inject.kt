/*
 * Copies the url extra from an activity's intent into OfficeAccountActivity through its setUrl and
 * getUrl accessors, following the router's configured auto-wire mode. injectService has nothing to
 * inject. A missing intent or missing extras falls back to an empty Bundle.
 */
package com.belvivia.moss.office_account

import android.os.Bundle

import androidx.annotation.Keep

import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class OfficeAccountActivity_Inject : Inject<com.belvivia.moss.office_account.OfficeAccountActivity> {

    override fun injectService(target: com.belvivia.moss.office_account.OfficeAccountActivity) {
    }

    override fun injectAttrValue(target: com.belvivia.moss.office_account.OfficeAccountActivity) {
        val extras = target.intent?.extras ?: Bundle()
        injectAttrValue(target, extras)
    }

    /**
     * Acts only when the bundle has a url key. Default keeps the current url when the extra reads
     * as null, Override writes whatever it reads, null included, and any other mode leaves url
     * unchanged.
     */
    override fun injectAttrValue(target: com.belvivia.moss.office_account.OfficeAccountActivity, bundle: Bundle) {
        val mode = Component.requiredConfig().attrAutoWireMode
        when {
            ParameterSupport.containsKey(bundle, "url") -> {
                when (mode) {
                    AttrAutoWireMode.Default -> {
                        val finalValue = ParameterSupport.getString(bundle, "url")
                        target.setUrl(finalValue ?: target.getUrl())
                    }
                    AttrAutoWireMode.Override -> {
                        target.setUrl(ParameterSupport.getString(bundle, "url"))
                    }
                    else -> {
                    }
                }
            }
        }
    }

}
