/*
 * Copies the launching intent's "content" and "title" extras into ProfileInputEditActivity's
 * fields. The configured auto-wire mode decides whether a null value overwrites a field. When
 * there is no intent or no extras, an empty Bundle is used, so both fields keep their values.
 */
package com.belvivia.moss.my.profile

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class ProfileInputEditActivity_Inject : Inject<ProfileInputEditActivity>{
	override fun injectService(targetObj: ProfileInputEditActivity) {
	}
	override fun injectAttrValue(targetObj: ProfileInputEditActivity) {
		val intent = targetObj.intent
		val bundle = intent?.extras?: Bundle()
		injectAttrValue(targetObj, bundle)
	}

	override fun injectAttrValue(targetObj: ProfileInputEditActivity, bundle: Bundle) {
		val config = Component.requiredConfig()
		val autoWireMode: AttrAutoWireMode = config.attrAutoWireMode
		if (ParameterSupport.containsKey(bundle,"content")) {
			when (autoWireMode) {
				// In Default mode a null from ParameterSupport keeps the field's current value,
				// Override assigns it even when null, and any other mode leaves the field alone.
				// The title block below follows the same rules.
				AttrAutoWireMode.Default -> targetObj.content = ParameterSupport.getString(bundle,"content") ?: targetObj.content
				AttrAutoWireMode.Override -> targetObj.content = ParameterSupport.getString(bundle,"content")
				else -> {}
			}
		}
		if (ParameterSupport.containsKey(bundle,"title")) {
			when (autoWireMode) {
				AttrAutoWireMode.Default -> targetObj.title = ParameterSupport.getInt(bundle,"title") ?: targetObj.title
				AttrAutoWireMode.Override -> targetObj.title = ParameterSupport.getInt(bundle,"title")
				else -> {}
			}
		}
	}
}
