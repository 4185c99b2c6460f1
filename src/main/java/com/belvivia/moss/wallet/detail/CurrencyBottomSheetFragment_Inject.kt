/*
 * Copies the "type" argument of a CurrencyBottomSheetFragment into its type field, following the
 * global auto-wire mode. Without arguments an empty bundle is used, so type stays null. In Default
 * mode a stored null keeps the current value, in Override mode the stored value replaces it, and
 * with neither mode nothing is written.
 */
package com.belvivia.moss.wallet.detail

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

// 注解 Processor 生成
@ComponentGeneratedAnno
@Keep
class CurrencyBottomSheetFragment_Inject : Inject<CurrencyBottomSheetFragment> {

    
    /**
     * Empty: nothing is injected beyond argument values.
     */
    override fun injectService(target: CurrencyBottomSheetFragment) {
        
    }
    
    
    override fun injectAttrValue(target: CurrencyBottomSheetFragment) {
        
            injectAttrValue(target, target.arguments ?: Bundle())
        
    }

    override fun injectAttrValue(target: CurrencyBottomSheetFragment, bundle: Bundle) {
        
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        val defaultIfAutowireMode: Boolean = attrAutoWireMode == AttrAutoWireMode.Default;
        val overrideIfAutowireMode: Boolean = attrAutoWireMode == AttrAutoWireMode.Override;
            
    
        if (ParameterSupport.containsKey(bundle, "type")) {
            if (defaultIfAutowireMode) {
                target.type = ParameterSupport.getString(bundle, "type") ?: target.type
            }
            if (overrideIfAutowireMode) {
                target.type = ParameterSupport.getString(bundle, "type")
                return
            }
        }
    
    }
}
