/*
 * Copies the routed groupId argument from the activity's intent extras into
 * GroupJoinRequestActivity.groupId, following the globally configured auto-wire mode. The
 * single-argument overload resolves the bundle and delegates to the two-argument one.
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
class GroupJoinRequestActivity_Inject : Inject<GroupJoinRequestActivity> {
    override fun injectService(target: GroupJoinRequestActivity) {
    }

    /**
     * 自动注入字段属性值
     *
     * @param target 要注入的目标对象
     */
    override fun injectAttrValue(target: GroupJoinRequestActivity) {
        // A missing intent or missing extras yields an empty bundle, so nothing is assigned.
        val bundle = target.intent?.extras ?: Bundle()
        injectAttrValue(target, bundle)
    }

    /**
     * 自动注入字段属性值
     *
     * @param target 要注入的目标对象
     */
    override fun injectAttrValue(target: GroupJoinRequestActivity, bundle: Bundle) {
        val attrAutowiredAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // Only a present key triggers assignment; an absent key leaves the field untouched in
        // every mode.
        if (ParameterSupport.containsKey(bundle,"groupId")) {
            when(attrAutowiredAutoWireMode){
                AttrAutoWireMode.Default -> {
                    // Default mode keeps the current value when the stored string is null.
                    target.groupId = ParameterSupport.getString(bundle, "groupId") ?: target.groupId
                }
                AttrAutoWireMode.Override -> {
                    // Override mode writes the stored value even when it is null.
                    target.groupId = ParameterSupport.getString(bundle, "groupId")
                }
                else -> {}
            }
        }
    }

}
