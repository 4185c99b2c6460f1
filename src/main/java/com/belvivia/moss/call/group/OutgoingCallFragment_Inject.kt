/*
 * Copies launch arguments from a Bundle into an OutgoingCallFragment: the string array pubkeys,
 * the strings groupId, dailyRoomUrl and dailyRoomId, and the booleans isOutgoing and isActive. The
 * one-argument injectAttrValue uses the fragment's arguments, or an empty Bundle when there are
 * none so nothing changes, and delegates to the two-argument form. Keys are handled independently;
 * a missing key leaves its property untouched, and the configured auto-wire mode decides what a
 * null lookup does.
 */
package com.belvivia.moss.call.group

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class OutgoingCallFragment_Inject : Inject<OutgoingCallFragment> {

    /**
     * No services are injected for this fragment.
     */
    override fun injectService(target: OutgoingCallFragment) {
    }

    override fun injectAttrValue(target: OutgoingCallFragment) {
        val argumentsTemp = target.arguments ?: Bundle()
        injectAttrValue(target, argumentsTemp)
    }

    override fun injectAttrValue(target: OutgoingCallFragment, bundle: Bundle) {
        // Read once and shared by all six keys; modes other than Default and Override leave every
        // property as it was.
        val autoWireMode = Component.requiredConfig().attrAutoWireMode
        // pubkeys
        if (ParameterSupport.containsKey(bundle, "pubkeys")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    // Under Default a null array keeps the previous pubkeys, so an earlier value
                    // survives a key mapped to null.
                    target.pubkeys = ParameterSupport.getStringArray(bundle, "pubkeys") ?: target.pubkeys
                }
                AttrAutoWireMode.Override -> {
                    // Override assigns the result even when it is null.
                    target.pubkeys = ParameterSupport.getStringArray(bundle, "pubkeys")
                }
                else -> {}
            }
        }
        // groupId
        if (ParameterSupport.containsKey(bundle, "groupId")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.groupId = ParameterSupport.getString(bundle, "groupId") ?: target.groupId
                }
                AttrAutoWireMode.Override -> {
                    target.groupId = ParameterSupport.getString(bundle, "groupId")
                }
                else -> {}
            }
        }
        // isOutgoing
        if (ParameterSupport.containsKey(bundle, "isOutgoing")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    // Default falls back to the current flag when the lookup gives null, e.g.
                    // isOutgoing stays true if it was true.
                    target.isOutgoing = ParameterSupport.getBoolean(bundle, "isOutgoing") ?: target.isOutgoing
                }
                AttrAutoWireMode.Override -> {
                    // Unlike the string keys, Override asserts non-null here, so a present key
                    // whose lookup gives null throws NullPointerException.
                    target.isOutgoing = ParameterSupport.getBoolean(bundle, "isOutgoing")!!
                }
                else -> {}
            }
        }
        // isActive
        if (ParameterSupport.containsKey(bundle, "isActive")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.isActive = ParameterSupport.getBoolean(bundle, "isActive") ?: target.isActive
                }
                AttrAutoWireMode.Override -> {
                    // Same non-null assertion as isOutgoing: a null lookup throws.
                    target.isActive = ParameterSupport.getBoolean(bundle, "isActive")!!
                }
                else -> {}
            }
        }
        // dailyRoomUrl
        if (ParameterSupport.containsKey(bundle, "dailyRoomUrl")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.dailyRoomUrl = ParameterSupport.getString(bundle, "dailyRoomUrl") ?: target.dailyRoomUrl
                }
                AttrAutoWireMode.Override -> {
                    target.dailyRoomUrl = ParameterSupport.getString(bundle, "dailyRoomUrl")
                }
                else -> {}
            }
        }
        // dailyRoomId
        if (ParameterSupport.containsKey(bundle, "dailyRoomId")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.dailyRoomId = ParameterSupport.getString(bundle, "dailyRoomId") ?: target.dailyRoomId
                }
                AttrAutoWireMode.Override -> {
                    target.dailyRoomId = ParameterSupport.getString(bundle, "dailyRoomId")
                }
                else -> {}
            }
        }
    }

}
