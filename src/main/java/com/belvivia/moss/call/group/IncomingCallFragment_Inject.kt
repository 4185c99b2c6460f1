/*
 * Copies the string arguments groupId, dailyRoomUrl, dailyRoomId and action from a Bundle into an
 * IncomingCallFragment's properties. The one-argument injectAttrValue falls back to an empty
 * Bundle when the fragment has no arguments, which changes nothing, then delegates to the
 * two-argument form. Each key is handled on its own: an absent key leaves its property untouched,
 * and the configured auto-wire mode decides how a null lookup result is treated.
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
class IncomingCallFragment_Inject : Inject<IncomingCallFragment> {

    /**
     * Has nothing to inject; this fragment takes only argument values.
     */
    override fun injectService(target: IncomingCallFragment) {
    }

    override fun injectAttrValue(target: IncomingCallFragment) {
        val argumentsTemp = target.arguments ?: Bundle()
        injectAttrValue(target, argumentsTemp)
    }

    override fun injectAttrValue(target: IncomingCallFragment, bundle: Bundle) {
        // Read once per call, so every key below uses the same mode; modes other than Default and
        // Override skip every key.
        val autoWireMode = Component.requiredConfig().attrAutoWireMode
        // groupId
        if (ParameterSupport.containsKey(bundle, "groupId")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    // Default keeps the current value when the lookup yields null: a groupId
                    // stored as null leaves an earlier groupId in place.
                    target.groupId = ParameterSupport.getString(bundle, "groupId") ?: target.groupId
                }
                AttrAutoWireMode.Override -> {
                    // Override assigns even a null result, clearing the property.
                    target.groupId = ParameterSupport.getString(bundle, "groupId")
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
        // action
        if (ParameterSupport.containsKey(bundle, "action")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.action = ParameterSupport.getString(bundle, "action") ?: target.action
                }
                AttrAutoWireMode.Override -> {
                    target.action = ParameterSupport.getString(bundle, "action")
                }
                else -> {}
            }
        }
    }

}
