/*
 * Copies the "pubkey" and "type" strings from a fragment's arguments into
 * ReportBottomSheetFragment. The one-argument injectAttrValue uses an empty Bundle when there are
 * no arguments and then calls the Bundle overload. Each key is handled on its own, so either one
 * can be present without the other.
 */
package com.belvivia.moss.home.conversation.profile

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

/**
 * ReportBottomSheetFragment 的自动生成 Inject 类
 */
@Keep
@ComponentGeneratedAnno
public class ReportBottomSheetFragment_Inject : Inject<ReportBottomSheetFragment> {

    override fun injectService(target: ReportBottomSheetFragment) {
    }

    override fun injectAttrValue(target: ReportBottomSheetFragment) {
		// Without arguments the empty Bundle holds neither key, so both fields keep their values.
		val intent = target.arguments ?: Bundle()
		injectAttrValue(target, intent)
    }

	override fun injectAttrValue(target: ReportBottomSheetFragment, bundle: Bundle) {
		val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
		if (ParameterSupport.containsKey(bundle, "pubkey")) {
			when(attrAutoWireMode) {
				// Default keeps the current value when the stored string is null. Override assigns
				// even a null. Other modes leave the field alone.
				AttrAutoWireMode.Default -> {
					 target.pubkey = ParameterSupport.getString(bundle, "pubkey") ?: target.pubkey
				}
				AttrAutoWireMode.Override -> {
					 target.pubkey = ParameterSupport.getString(bundle,"pubkey")
				}
				else -> {
				}
			}
		}
		// "type" follows the same mode rules as "pubkey". For example, in Default mode a null
		// stored "type" leaves target.type unchanged.
		if (ParameterSupport.containsKey(bundle, "type")) {
			when(attrAutoWireMode) {
				AttrAutoWireMode.Default -> {
					 target.type = ParameterSupport.getString(bundle, "type") ?: target.type
				}
				AttrAutoWireMode.Override -> {
					 target.type = ParameterSupport.getString(bundle,"type")
				}
				else -> {
				}
			}
		}
    }
}
