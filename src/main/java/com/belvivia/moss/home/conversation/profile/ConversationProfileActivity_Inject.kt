/*
 * Copies the "pubkey" string from the activity's intent extras into
 * ConversationProfileActivity.pubkey. It uses an empty Bundle when there are no extras. A value is
 * assigned only if the key exists, following the configured auto-wire mode.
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
 * ConversationProfileActivity 的自动生成 Inject 类
 */
@Keep
@ComponentGeneratedAnno
public class ConversationProfileActivity_Inject : Inject<ConversationProfileActivity> {

    override fun injectService(target: ConversationProfileActivity) {
    }

    override fun injectAttrValue(target: ConversationProfileActivity) {
		// A missing intent or missing extras gives an empty Bundle, so nothing is assigned.
		val intent = target.intent?.extras ?: Bundle()
		injectAttrValue(target, intent)
    }

	override fun injectAttrValue(target: ConversationProfileActivity, bundle: Bundle) {
		val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
		if (ParameterSupport.containsKey(bundle, "pubkey")) {
			when(attrAutoWireMode) {
				// Default keeps the current pubkey when the stored string is null. Override
				// assigns even a null. Other modes do nothing.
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
    }
}
