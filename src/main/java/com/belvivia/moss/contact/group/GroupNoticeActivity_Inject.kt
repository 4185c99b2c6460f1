/*
 * Copies the `groupId` and `action` extras of the launching intent onto the two autowired fields
 * of a `GroupNoticeActivity`. The bundle-less overload uses an empty `Bundle` when the intent or
 * its extras are null, which leaves both fields untouched. For each key present, the configured
 * `AttrAutoWireMode` decides what happens. `Override` assigns the bundle value even when it is
 * null; `Default` keeps the current value when the bundle value is null; any other mode skips the
 * key. `injectService` does nothing.
 */
package com.belvivia.moss.contact.group

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class GroupNoticeActivity_Inject : Inject<GroupNoticeActivity> {
    override fun injectService(target: GroupNoticeActivity) {

    }

    override fun injectAttrValue(target: GroupNoticeActivity) {
        val bundle: Bundle = target.intent?.extras ?: Bundle()
        this.injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: GroupNoticeActivity, bundle: Bundle) {
        val mode: AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode


        if (ParameterSupport.containsKey(bundle, "groupId")) {
            when (mode) {
                AttrAutoWireMode.Override -> {
                    target.groupId = ParameterSupport.getString(bundle, "groupId")
                }
                AttrAutoWireMode.Default -> {
                    target.groupId = ParameterSupport.getString(bundle, "groupId") ?: target.groupId
                }
                else -> {}
            }
        }

        if (ParameterSupport.containsKey(bundle, "action")) {
            when (mode) {
                AttrAutoWireMode.Override -> {
                    target.action = ParameterSupport.getString(bundle, "action")
                }
                AttrAutoWireMode.Default -> {
                    target.action = ParameterSupport.getString(bundle, "action") ?: target.action
                }
                else -> {}
            }
        }

    }
}
