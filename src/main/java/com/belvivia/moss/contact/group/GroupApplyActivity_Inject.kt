/*
 * Copies launch parameters from a Bundle into the matching properties of a GroupApplyActivity, one
 * key per property. The single-argument injectAttrValue takes the activity's intent extras and
 * hands them to the two-argument form, which does all the work. For each key that is present, the
 * globally configured AttrAutoWireMode chooses how to assign: Default keeps the current value when
 * the read gives null, and Override assigns the read result directly. Keys that are absent, or a
 * null mode, leave a property untouched, and injectService does nothing.
 */
package com.belvivia.moss.contact.group

import android.os.Bundle

import androidx.annotation.Keep

import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class GroupApplyActivity_Inject : Inject<GroupApplyActivity> {
    /**
     * Has no service fields to fill, so it is empty.
     */
    override fun injectService(target: GroupApplyActivity) {
    }

    override fun injectAttrValue(target: GroupApplyActivity) {
        // A missing intent or missing extras becomes an empty bundle, so every key check fails and
        // all properties keep their declared defaults.
        var extraBundle: Bundle = (target.intent?.extras) ?: Bundle()
        injectAttrValue(target, extraBundle)
    }

    override fun injectAttrValue(target: GroupApplyActivity, bundle: Bundle) {
        // Read once and shared by every key below; if it is null, each let block is skipped and
        // nothing is assigned, even for keys that are present.
        val attrAutoWireMode: AttrAutoWireMode? = (Component.requiredConfig().attrAutoWireMode)
        // Checking presence first means an absent key never reaches the mode switch, so it cannot
        // overwrite or clear a value.
        if (ParameterSupport.containsKey(bundle, "pubkeys")) {
            attrAutoWireMode?.let {
                when(it) {
                    // When the read gives null, the current array is kept, for example the initial
                    // empty array.
                    AttrAutoWireMode.Default -> target?.pubkeys = ParameterSupport.getStringArray(bundle, "pubkeys") ?: target.pubkeys
                    // The non-null assertion makes a null read throw NullPointerException instead
                    // of storing null in the non-null array property.
                    AttrAutoWireMode.Override -> target?.pubkeys = ParameterSupport.getStringArray(bundle, "pubkeys")!!
                    else -> {}
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "groupId")) {
            attrAutoWireMode?.let {
                when(it) {
                    AttrAutoWireMode.Default -> target?.groupId = ParameterSupport.getString(bundle, "groupId") ?: target.groupId
                    // Unlike Default, a null read here replaces an existing groupId with null.
                    AttrAutoWireMode.Override -> target?.groupId = ParameterSupport.getString(bundle, "groupId")
                    else -> {}
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "action")) {
            attrAutoWireMode?.let {
                when(it) {
                    AttrAutoWireMode.Default -> target?.action = ParameterSupport.getString(bundle, "action") ?: target.action
                    AttrAutoWireMode.Override -> target?.action = ParameterSupport.getString(bundle, "action")
                    else -> {}
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "name")) {
            attrAutoWireMode?.let {
                when(it) {
                    AttrAutoWireMode.Default -> target?.name = ParameterSupport.getString(bundle, "name") ?: target.name
                    AttrAutoWireMode.Override -> target?.name = ParameterSupport.getString(bundle, "name")
                    else -> {}
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "picture")) {
            attrAutoWireMode?.let {
                when(it) {
                    AttrAutoWireMode.Default -> target?.picture = ParameterSupport.getString(bundle, "picture") ?: target.picture
                    AttrAutoWireMode.Override -> target?.picture = ParameterSupport.getString(bundle, "picture")
                    else -> {}
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "createdAt")) {
            attrAutoWireMode?.let {
                when(it) {
                    // createdAt is a non-null Long, so a null read falls back to its current
                    // value, 0 if nothing was copied before.
                    AttrAutoWireMode.Default -> target?.createdAt = ParameterSupport.getLong(bundle, "createdAt") ?: target.createdAt
                    // As with pubkeys, a null read throws here, because the property cannot hold
                    // null.
                    AttrAutoWireMode.Override -> target?.createdAt = ParameterSupport.getLong(bundle, "createdAt")!!
                    else -> {}
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "sig")) {
            attrAutoWireMode?.let {
                when(it) {
                    AttrAutoWireMode.Default -> target?.sig = ParameterSupport.getString(bundle, "sig") ?: target.sig
                    AttrAutoWireMode.Override -> target?.sig = ParameterSupport.getString(bundle, "sig")
                    else -> {}
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "sharedPubkey")) {
            attrAutoWireMode?.let {
                when(it) {
                    AttrAutoWireMode.Default -> target?.sharedPubkey = ParameterSupport.getString(bundle, "sharedPubkey") ?: target.sharedPubkey
                    AttrAutoWireMode.Override -> target?.sharedPubkey = ParameterSupport.getString(bundle, "sharedPubkey")
                    else -> {}
                }
            }
        }
        // Each key writes a different property, so the order of these blocks does not change the
        // result.
        if (ParameterSupport.containsKey(bundle, "version")) {
            attrAutoWireMode?.let {
                when(it) {
                    AttrAutoWireMode.Default -> target?.version = ParameterSupport.getString(bundle, "version") ?: target.version
                    AttrAutoWireMode.Override -> target?.version = ParameterSupport.getString(bundle, "version")
                    else -> {}
                }
            }
        }
    }
}
