/*
 * Copies the "date" Long from a TransactionDateFilterFragment's arguments into its date field, and
 * the configured AttrAutoWireMode decides how a null value is handled. injectService does nothing.
 */
package com.belvivia.moss.wallet.transaction

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class TransactionDateFilterFragment_Inject : Inject<TransactionDateFilterFragment> {
	override fun injectService(target: TransactionDateFilterFragment) {
	}

	override fun injectAttrValue(target: TransactionDateFilterFragment) {
		// When the fragment has no arguments, an empty Bundle is used, so the key check fails and
		// date keeps its current value.
		val bundle = target.arguments ?: Bundle()
		injectAttrValue(target, bundle)
	}

	override fun injectAttrValue(target: TransactionDateFilterFragment, bundle: Bundle) {
		val mode = Component.requiredConfig().attrAutoWireMode
		if(ParameterSupport.containsKey(bundle, "date")){
			when(mode){
				AttrAutoWireMode.Default -> {
					// Default keeps the existing date when getLong returns null, while Override
					// assigns the result even when it is null. Any other mode leaves date
					// untouched.
					target.date = ParameterSupport.getLong(bundle, "date") ?: target.date
				}
				AttrAutoWireMode.Override -> {
				target.date = ParameterSupport.getLong(bundle, "date")
				}
				else -> {}
			}
		}
	}
}
