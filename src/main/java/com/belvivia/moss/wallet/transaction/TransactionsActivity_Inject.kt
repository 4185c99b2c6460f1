/*
 * Copies the "currencyType" extra from the launching intent into
 * TransactionsActivity.currencyType, following the globally configured auto-wire mode.
 */
package com.belvivia.moss.wallet.transaction

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class TransactionsActivity_Inject : Inject<TransactionsActivity> {
    override fun injectService(target: TransactionsActivity) {
    }

    override fun injectAttrValue(target: TransactionsActivity) {
        // A missing intent or missing extras becomes an empty Bundle, leaving currencyType
        // unchanged.
        this.injectAttrValue(target, target.intent?.extras ?: Bundle())
    }

    override fun injectAttrValue(target: TransactionsActivity, bundle: Bundle) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "currencyType")) {
            when (attrAutoWireMode) {
                // Default mode keeps the existing value when the extra is null, while Override
                // writes the null. Other modes leave the field as it was.
                AttrAutoWireMode.Default -> {
                    target.currencyType = ParameterSupport.getString(bundle, "currencyType")
                            ?: target.currencyType
                    return
                }
                AttrAutoWireMode.Override -> {
                    target.currencyType = ParameterSupport.getString(bundle, "currencyType")
                    return
                }
                else -> {
                }
            }
        }
    }
}
