/*
 * Copies the "pubkey", "name" and "isFriend" extras into an EditContactActivity under the
 * auto-wire mode from the component config. One overload reads the activity's intent extras and
 * the other reads a bundle passed in. Both handle each key separately, so a missing key leaves
 * only its own field unchanged. injectService injects nothing.
 */
package com.belvivia.moss.contact.settings

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class EditContactActivity_Inject : Inject<EditContactActivity> {
    override fun injectService(target: EditContactActivity) {
    }

    override fun injectAttrValue(target: EditContactActivity) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // A missing intent, or an intent without extras, becomes an empty bundle, so all three
        // fields keep their current values.
        val bundle = target.intent?.extras ?: Bundle()
        if (ParameterSupport.containsKey(bundle, "pubkey")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    // In Default mode a key stored with a null value keeps the field's current
                    // value.
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey") ?: target.pubkey
                }
                AttrAutoWireMode.Override -> {
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "name")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    // name follows the same rules as pubkey. A null stored value keeps the current
                    // name in Default mode and replaces it with null in Override mode.
                    target.name = ParameterSupport.getString(bundle, "name") ?: target.name
                }
                AttrAutoWireMode.Override -> {
                    target.name = ParameterSupport.getString(bundle, "name")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "isFriend")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    // isFriend is a non-null Boolean, so Default falls back to its current value,
                    // which is false unless it was set earlier.
                    target.isFriend = ParameterSupport.getBoolean(bundle, "isFriend") ?: target.isFriend
                }
                AttrAutoWireMode.Override -> {
                    // Override needs a non-null boolean here. If the key is present but its value
                    // reads as null, the !! throws a NullPointerException instead of leaving the
                    // field as it was.
                    target.isFriend = ParameterSupport.getBoolean(bundle, "isFriend")!!
                }
                else -> {}
            }
        }
    }

    /**
     * Applies the same three per-key rules to a bundle the caller supplies instead of the intent
     * extras.
     */
    override fun injectAttrValue(target: EditContactActivity, bundle: Bundle) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "pubkey")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey") ?: target.pubkey
                }
                AttrAutoWireMode.Override -> {
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "name")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.name = ParameterSupport.getString(bundle, "name") ?: target.name
                }
                AttrAutoWireMode.Override -> {
                    target.name = ParameterSupport.getString(bundle, "name")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "isFriend")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.isFriend = ParameterSupport.getBoolean(bundle, "isFriend") ?: target.isFriend
                }
                AttrAutoWireMode.Override -> {
                    // Same precondition as in the extras overload: under Override, a null value
                    // for a present isFriend key throws.
                    target.isFriend = ParameterSupport.getBoolean(bundle, "isFriend")!!
                }
                else -> {}
            }
        }
    }
}
