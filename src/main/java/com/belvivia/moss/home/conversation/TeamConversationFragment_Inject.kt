/*
 * Fills the fragment's msgId from its arguments Bundle under the key "msgId", and how it is filled
 * depends on the configured attrAutoWireMode. Nothing is injected as a service.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
public class TeamConversationFragment_Inject : Inject<TeamConversationFragment> {
	override fun injectService(target: TeamConversationFragment): Unit {
	}

	override fun injectAttrValue(target: TeamConversationFragment): Unit {
		var arguments = target.arguments
		// Missing arguments are replaced with an empty Bundle, so the key check fails and msgId
		// keeps its value.
		if (null == arguments) {
		  arguments = Bundle()
		}
		injectAttrValue(target, arguments)
	}

	override fun injectAttrValue(target: TeamConversationFragment, bundle: Bundle): Unit {
		val mode = Component.requiredConfig().attrAutoWireMode
		// inject the field of 'msgId' for 'com.belvivia.moss.home.conversation.TeamConversationFragment'
		// key 'msgId'
		val containsKey = ParameterSupport.containsKey(bundle, "msgId")
		if(containsKey){
		// Default keeps the existing msgId when the stored string is null, Override assigns it
		// even when it is null, and any other mode leaves msgId untouched.
		when (mode) {
		  AttrAutoWireMode.Default -> {
		    target.msgId = ParameterSupport.getString(bundle, "msgId") ?: target.msgId
		  }
		  AttrAutoWireMode.Override -> {
		    target.msgId = ParameterSupport.getString(bundle, "msgId")
		  }
		  else -> {}
		}
		}
	}


}
