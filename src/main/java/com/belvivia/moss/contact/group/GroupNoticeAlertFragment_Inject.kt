/*
 * Reads the `isEmpty` argument into a `GroupNoticeAlertFragment` through its `setEmpty` and
 * `isEmpty()` accessors, because the field is private. When the fragment has no arguments, an
 * empty `Bundle` is used and the flag stays false. `Override` mode applies `!!` to the boolean, so
 * a null value throws. `Default` mode falls back to the current value when it is null, and any
 * other mode skips the key.
 */
package com.belvivia.moss.contact.group

import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class GroupNoticeAlertFragment_Inject : Inject<GroupNoticeAlertFragment> {
    override fun injectService(target: GroupNoticeAlertFragment) {

    }

    override fun injectAttrValue(target: GroupNoticeAlertFragment) {
        val fragment: Fragment = target
        val bundle: Bundle? = fragment.arguments ?: Bundle()
        this.injectAttrValue(target, bundle!!)
    }

    override fun injectAttrValue(target: GroupNoticeAlertFragment, bundle: Bundle) {
        val mode: AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode


        if (ParameterSupport.containsKey(bundle, "isEmpty")) {
            when (mode) {
                AttrAutoWireMode.Override -> {
                    target.setEmpty(ParameterSupport.getBoolean(bundle, "isEmpty")!!)
                }
                AttrAutoWireMode.Default -> {
                    target.setEmpty(ParameterSupport.getBoolean(bundle, "isEmpty") ?: target.isEmpty())
                }
                else -> {}
            }
        }

    }
}
