/*
 * Copies the extras of the intent that started GroupCallActivity into seven of its fields. The
 * one-argument injectAttrValue takes the intent's extras and passes them to the two-argument
 * overload. That overload goes through the keys one by one and assigns a field only when its key
 * is present, following the attrAutoWireMode from the Component config. Default keeps the current
 * field value when the bundle yields null, Override writes the bundle value as it is, and any
 * other mode leaves the field alone. injectService does nothing.
 */
package com.belvivia.moss.call.group

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
public class GroupCallActivity_Inject : Inject<GroupCallActivity> {

    override fun injectService(target: GroupCallActivity) {
    }

    override fun injectAttrValue(target: GroupCallActivity) {
        // The intent or its extras can be null, for example when the activity was started without
        // extras.
        var bundle = target.intent?.extras
        if (bundle == null) {
            // An empty bundle makes every containsKey check below fail, so all fields keep their
            // current values.
            bundle = Bundle()
        }
        this.injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: GroupCallActivity, bundle: Bundle) {
        // The mode is read once and applies to every key in this call.
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // A missing key leaves the field unchanged in every mode. The same pattern repeats for
        // each key below.
        if (ParameterSupport.containsKey(bundle, "pubkeys")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    // Example in Default mode: pubkeys holds ["a"] and the bundle maps "pubkeys"
                    // to null, so the field stays ["a"]. In Override mode it would become null.
                    target.pubkeys = ParameterSupport.getStringArray(bundle, "pubkeys") ?: target.pubkeys
                }
                AttrAutoWireMode.Override -> {
                    target.pubkeys = ParameterSupport.getStringArray(bundle, "pubkeys")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "groupId")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.groupId = ParameterSupport.getString(bundle, "groupId") ?: target.groupId
                }
                AttrAutoWireMode.Override -> {
                    target.groupId = ParameterSupport.getString(bundle, "groupId")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "isOutgoing")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.isOutgoing = ParameterSupport.getBoolean(bundle, "isOutgoing") ?: target.isOutgoing
                }
                AttrAutoWireMode.Override -> {
                    // Override requires a non-null Boolean here, because of the !! operator. A
                    // present key whose getBoolean result is null ends in a NullPointerException.
                    // isActive below follows the same rule.
                    target.isOutgoing = ParameterSupport.getBoolean(bundle, "isOutgoing")!!
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "dailyRoomUrl")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.dailyRoomUrl = ParameterSupport.getString(bundle, "dailyRoomUrl") ?: target.dailyRoomUrl
                }
                AttrAutoWireMode.Override -> {
                    target.dailyRoomUrl = ParameterSupport.getString(bundle, "dailyRoomUrl")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "dailyRoomId")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.dailyRoomId = ParameterSupport.getString(bundle, "dailyRoomId") ?: target.dailyRoomId
                }
                AttrAutoWireMode.Override -> {
                    target.dailyRoomId = ParameterSupport.getString(bundle, "dailyRoomId")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "action")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.action = ParameterSupport.getString(bundle, "action") ?: target.action
                }
                AttrAutoWireMode.Override -> {
                    target.action = ParameterSupport.getString(bundle, "action")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "isActive")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.isActive = ParameterSupport.getBoolean(bundle, "isActive") ?: target.isActive
                }
                AttrAutoWireMode.Override -> {
                    target.isActive = ParameterSupport.getBoolean(bundle, "isActive")!!
                }
                else -> {}
            }
        }
    }

}
