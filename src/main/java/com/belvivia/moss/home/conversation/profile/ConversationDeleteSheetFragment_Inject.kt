/*
 * Copies the "pubkey" string from a fragment's arguments into
 * ConversationDeleteSheetFragment.pubkey. The one-argument injectAttrValue uses an empty Bundle
 * when there are no arguments and then calls the Bundle overload. That overload assigns the value
 * only if the key exists, following the configured auto-wire mode.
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
 * ConversationDeleteSheetFragment 的自动生成 Inject 类
 */
@Keep
@ComponentGeneratedAnno
public class ConversationDeleteSheetFragment_Inject : Inject<ConversationDeleteSheetFragment> {

    override fun injectService(target: ConversationDeleteSheetFragment) {
    }

    override fun injectAttrValue(target: ConversationDeleteSheetFragment) {
		// An empty Bundle has no "pubkey" key, so nothing is assigned.
		val intent = target.arguments ?: Bundle()
		injectAttrValue(target, intent)
    }

	override fun injectAttrValue(target: ConversationDeleteSheetFragment, bundle: Bundle) {
		val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
		if (ParameterSupport.containsKey(bundle, "pubkey")) {
			when(attrAutoWireMode) {
				// Default keeps the current value when the stored string is null. Override assigns
				// even a null. Any other mode leaves the field unchanged.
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
