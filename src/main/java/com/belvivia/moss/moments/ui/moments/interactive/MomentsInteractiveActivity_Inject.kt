/*
 * Copies the isAll intent extra onto MomentsInteractiveActivity. The one-argument injectAttrValue
 * falls back to an empty Bundle when there is no intent or no extras, then passes it to the Bundle
 * overload.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

/**
 * 自动出来的 Component 框架中用的 XXXXActivity_Inject , 为了处理各种变量 autowired 的赋值和服务的加载
 */
@Keep
@ComponentGeneratedAnno
class MomentsInteractiveActivity_Inject : Inject<com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity> {

	override fun injectService(target: com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity) {
	}

	override fun injectAttrValue(target: com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity) {
		val bundle = target.intent?.extras ?: Bundle()
		injectAttrValue(target, bundle)
	}

	override fun injectAttrValue(target: com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity, bundle: Bundle) {
		val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
		// Nothing is assigned when the key is missing, so isAll keeps its default. In Override
		// mode a null boolean throws at !!, while Default mode keeps the current value.
		if (ParameterSupport.containsKey(bundle, "isAll")) {
			when (attrAutoWireMode) {
				AttrAutoWireMode.Override -> {
					target.isAll = ParameterSupport.getBoolean(bundle, "isAll")!!
				}
				AttrAutoWireMode.Default -> {
					target.isAll = ParameterSupport.getBoolean(bundle, "isAll") ?: target.isAll
				}
			}
		}
	}

}
