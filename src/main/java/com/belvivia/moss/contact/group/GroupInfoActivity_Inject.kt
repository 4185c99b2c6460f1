/*
 * Copies the route bundle into GroupInfoActivity's nine autowired fields, one key at a time. The
 * two-argument injectAttrValue does the work under the wire mode read from the global Component
 * config. The one-argument form only supplies the activity's intent extras. For each key that is
 * present, Default mode keeps the field's current value when the lookup yields null, and Override
 * mode assigns the lookup result as is. Any other mode leaves the field alone, and an absent key
 * never changes a field.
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
class GroupInfoActivity_Inject : Inject<GroupInfoActivity> {
    /**
     * No services are injected into this activity; only attribute values are.
     */
    override fun injectService(target: GroupInfoActivity) {
    }

    override fun injectAttrValue(target: GroupInfoActivity) {
        // With no intent or no extras, an empty Bundle makes every containsKey check fail, so all
        // fields keep their defaults. The activity then sees a null action and takes its join
        // branch.
        val bundle = target.intent?.extras ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: GroupInfoActivity, bundle: Bundle) {
        // The mode is read once and applies to all nine keys in this call.
        val mode = Component.requiredConfig().getAttrAutoWireMode()
        if (ParameterSupport.containsKey(bundle, "pubkeys")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    // A null lookup keeps the existing array, which is emptyArray unless set
                    // earlier.
                    target.pubkeys = ParameterSupport.getStringArray(bundle, "pubkeys") ?: target.pubkeys
                }
                AttrAutoWireMode.Override -> {
                    // pubkeys is non-null, so a null lookup in Override mode throws
                    // NullPointerException from !!.
                    target.pubkeys = ParameterSupport.getStringArray(bundle, "pubkeys")!!
                }
                else -> {
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "groupId")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.groupId = ParameterSupport.getString(bundle, "groupId") ?: target.groupId
                }
                AttrAutoWireMode.Override -> {
                    // Override writes null over an existing groupId when the bundle maps the key
                    // to null.
                    target.groupId = ParameterSupport.getString(bundle, "groupId")
                }
                else -> {
                }
            }
        }
        // This value selects the activity's screen mode, so a wrong or missing action yields the
        // join preview.
        if (ParameterSupport.containsKey(bundle, "action")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.action = ParameterSupport.getString(bundle, "action") ?: target.action
                }
                AttrAutoWireMode.Override -> {
                    target.action = ParameterSupport.getString(bundle, "action")
                }
                else -> {
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "name")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.name = ParameterSupport.getString(bundle, "name") ?: target.name
                }
                AttrAutoWireMode.Override -> {
                    target.name = ParameterSupport.getString(bundle, "name")
                }
                else -> {
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "picture")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.picture = ParameterSupport.getString(bundle, "picture") ?: target.picture
                }
                AttrAutoWireMode.Override -> {
                    target.picture = ParameterSupport.getString(bundle, "picture")
                }
                else -> {
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "createdAt")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    // In Default mode createdAt stays 0 when the lookup returns null.
                    target.createdAt = ParameterSupport.getLong(bundle, "createdAt") ?: target.createdAt
                }
                AttrAutoWireMode.Override -> {
                    // As with pubkeys, a null lookup here throws under Override instead of keeping
                    // 0.
                    target.createdAt = ParameterSupport.getLong(bundle, "createdAt")!!
                }
                else -> {
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "sig")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.sig = ParameterSupport.getString(bundle, "sig") ?: target.sig
                }
                AttrAutoWireMode.Override -> {
                    target.sig = ParameterSupport.getString(bundle, "sig")
                }
                else -> {
                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "sharedPubkey")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.sharedPubkey = ParameterSupport.getString(bundle, "sharedPubkey") ?: target.sharedPubkey
                }
                AttrAutoWireMode.Override -> {
                    target.sharedPubkey = ParameterSupport.getString(bundle, "sharedPubkey")
                }
                else -> {
                }
            }
        }
        // version is read last, but order does not matter because each key is handled on its own.
        if (ParameterSupport.containsKey(bundle, "version")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.version = ParameterSupport.getString(bundle, "version") ?: target.version
                }
                AttrAutoWireMode.Override -> {
                    target.version = ParameterSupport.getString(bundle, "version")
                }
                else -> {
                }
            }
        }
    }

}
