/*
 * Copies the "transactionType" and "currencyType" strings from the fragment's arguments into its
 * fields, following the globally configured auto-wire mode. A key that is absent leaves its field
 * unchanged.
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
class TransactionFilterFragment_Inject : Inject<TransactionFilterFragment> {
    override fun injectService(target: TransactionFilterFragment) {
    }

    override fun injectAttrValue(target: TransactionFilterFragment) {
        // Null arguments become an empty Bundle, so neither field changes.
        this.injectAttrValue(target, target.arguments ?: Bundle())
    }

    override fun injectAttrValue(target: TransactionFilterFragment, bundle: Bundle) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "transactionType")) {
            when (attrAutoWireMode) {
                // Default mode keeps the field's current value when the stored string is null.
                AttrAutoWireMode.Default -> {
                    target.transactionType = ParameterSupport.getString(bundle, "transactionType")
                            ?: target.transactionType
                }
                // Override mode writes the stored value even when it is null.
                AttrAutoWireMode.Override -> {
                    target.transactionType = ParameterSupport.getString(bundle, "transactionType")
                }
                else -> {
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "currencyType")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.currencyType = ParameterSupport.getString(bundle, "currencyType")
                            ?: target.currencyType
                    // This is the last key checked, so the return only ends the method early.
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
