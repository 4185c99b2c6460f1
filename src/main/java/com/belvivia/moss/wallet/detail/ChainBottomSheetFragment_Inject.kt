/*
 * Copies the "type", "symbol" and "selectedChain" arguments into a ChainBottomSheetFragment. The
 * one-argument entry delegates to the bundle form, which reads the global auto-wire mode once and
 * then handles each key in turn. An absent key leaves its field alone, Default keeps the current
 * value when the stored one is null, and Override assigns the stored value as it is.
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
class ChainBottomSheetFragment_Inject : Inject<ChainBottomSheetFragment> {

    
    override fun injectService(target: ChainBottomSheetFragment) {
        
    }
    
    
    override fun injectAttrValue(target: ChainBottomSheetFragment) {
        
            // Without arguments an empty bundle is used, so every field keeps its initial value.
            injectAttrValue(target, target.arguments ?: Bundle())
        
    }

    override fun injectAttrValue(target: ChainBottomSheetFragment, bundle: Bundle) {
        
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // A mode that is neither Default nor Override writes no field.
        val defaultIfAutowireMode: Boolean = attrAutoWireMode == AttrAutoWireMode.Default;
        val overrideIfAutowireMode: Boolean = attrAutoWireMode == AttrAutoWireMode.Override;
            
    
        if (ParameterSupport.containsKey(bundle, "type")) {
            if (defaultIfAutowireMode) {
                target.type = ParameterSupport.getString(bundle, "type") ?: target.type
            }
            if (overrideIfAutowireMode) {
                target.type = ParameterSupport.getString(bundle, "type")
            }
        }
    
        if (ParameterSupport.containsKey(bundle, "symbol")) {
            if (defaultIfAutowireMode) {
                target.symbol = ParameterSupport.getString(bundle, "symbol") ?: target.symbol
            }
            if (overrideIfAutowireMode) {
                // symbol is non-nullable, so a null from getString here throws
                // NullPointerException.
                target.symbol = ParameterSupport.getString(bundle, "symbol")!!
            }
        }
    
        if (ParameterSupport.containsKey(bundle, "selectedChain")) {
            if (defaultIfAutowireMode) {
                target.selectedChain = ParameterSupport.getParcelable(bundle, "selectedChain") ?: target.selectedChain
            }
            if (overrideIfAutowireMode) {
                target.selectedChain = ParameterSupport.getParcelable(bundle, "selectedChain")
                return
            }
        }
    
    }
}
