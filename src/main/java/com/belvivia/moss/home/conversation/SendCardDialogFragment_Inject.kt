/*
 * Copies the fragment's arguments into SendCardDialogFragment's four annotated fields, following
 * the component library's global auto-wire mode. The one-argument injectAttrValue supplies the
 * bundle and delegates to the two-argument overload, which handles each key in turn. A key absent
 * from the bundle leaves its field untouched. Default mode keeps the field's current value when
 * the bundle yields null, Override writes whatever the bundle yields, and any other mode changes
 * nothing.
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
class SendCardDialogFragment_Inject : Inject<SendCardDialogFragment> {
    /**
     * No services are injected into this fragment.
     */
    override fun injectService(target: SendCardDialogFragment) {
        // do nothing
    }

    override fun injectAttrValue(target: SendCardDialogFragment) {
        // 获取目标 Fragment 中携带的参数
        val bundle: Bundle = target.arguments ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: SendCardDialogFragment, bundle: Bundle) {
        // 获取属性自动装配的模式
        val attrAutoWireMode: AttrAutoWireMode? = Component.requiredConfig().attrAutoWireMode
        // 属性注入，定义 sourcePubkey 属性
        if (ParameterSupport.containsKey(bundle, "sourcePubkey")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> target.sourcePubkey =
                    ParameterSupport.getString(bundle, "sourcePubkey") ?: target.sourcePubkey

                AttrAutoWireMode.Override -> target.sourcePubkey =
                    ParameterSupport.getString(bundle, "sourcePubkey")

                else -> {}
            }
        }
        // 属性注入，定义 targetPubkey 属性
        if (ParameterSupport.containsKey(bundle, "targetPubkey")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> target.targetPubkey =
                    ParameterSupport.getString(bundle, "targetPubkey") ?: target.targetPubkey

                AttrAutoWireMode.Override -> target.targetPubkey =
                    ParameterSupport.getString(bundle, "targetPubkey")

                else -> {}
            }
        }
        // 属性注入，定义 groupId 属性
        if (ParameterSupport.containsKey(bundle, "groupId")) {
            when (attrAutoWireMode) {
                // Example: groupId already "g1" and a null value in the bundle; Default keeps
                // "g1", while Override sets null.
                AttrAutoWireMode.Default -> target.groupId =
                    ParameterSupport.getString(bundle, "groupId") ?: target.groupId

                AttrAutoWireMode.Override -> target.groupId =
                    ParameterSupport.getString(bundle, "groupId")

                else -> {}
            }
        }
        // 属性注入，定义 isShareGroup 属性
        if (ParameterSupport.containsKey(bundle, "isShareGroup")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> target.isShareGroup =
                    ParameterSupport.getBoolean(bundle, "isShareGroup") ?: target.isShareGroup

                // Override asserts the boolean with !!, so a null read here throws instead of
                // keeping the current value.
                AttrAutoWireMode.Override -> target.isShareGroup =
                    ParameterSupport.getBoolean(bundle, "isShareGroup")!!

                else -> {}
            }
        }
    }
}
