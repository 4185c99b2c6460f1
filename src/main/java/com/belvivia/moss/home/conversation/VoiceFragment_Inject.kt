/*
 * Copies the fragment's arguments into its pubkey, motionEvent and height properties. The
 * target-only overload uses an empty Bundle when arguments is null, then delegates to the bundle
 * overload. That overload reads the global attrAutoWireMode once. For each key present, Override
 * mode overwrites the property, and Default mode keeps the current value when the bundle yields
 * null. Any other mode leaves the property unchanged.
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
class VoiceFragment_Inject : Inject<com.belvivia.moss.home.conversation.VoiceFragment> {
    override fun injectAttrValue(target: com.belvivia.moss.home.conversation.VoiceFragment) {
        // With an empty Bundle no key is found, so every property keeps its current value.
        val originArgs =  target.arguments ?: Bundle()
        this.injectAttrValue(target = target, bundle = originArgs)
    }
    override fun injectAttrValue(target: com.belvivia.moss.home.conversation.VoiceFragment, bundle: Bundle) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // 注入pubkey, 对应的参数类型是 String
        if (ParameterSupport.containsKey(bundle,"pubkey")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Override -> {
                    target.pubkey = ParameterSupport.getString(bundle,"pubkey")
                }
                AttrAutoWireMode.Default -> {
                    target.pubkey =  ParameterSupport.getString(bundle,"pubkey") ?: target.pubkey
                }
                else -> {}
            }
        }
        // 注入motionEvent, 对应的参数类型是 MotionEvent
        if (ParameterSupport.containsKey(bundle,"motionEvent")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Override -> {
                    target.motionEvent = ParameterSupport.getParcelable(bundle,"motionEvent")
                }
                AttrAutoWireMode.Default -> {
                    target.motionEvent =  ParameterSupport.getParcelable(bundle,"motionEvent") ?: target.motionEvent
                }
                else -> {}
            }
        }
        // 注入height, 对应的参数类型是 Int
        if (ParameterSupport.containsKey(bundle,"height")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Override -> {
                    // In Override mode, a present height key whose value reads as null throws here
                    // instead of keeping the old value.
                    target.height = ParameterSupport.getInt(bundle,"height")!!
                }
                AttrAutoWireMode.Default -> {
                    target.height = ParameterSupport.getInt(bundle,"height") ?: target.height
                }
                else -> {}
            }
        }
    }
    /**
     * Nothing is injected as a service into this fragment.
     */
    override fun injectService(target: com.belvivia.moss.home.conversation.VoiceFragment) {
    }
}
