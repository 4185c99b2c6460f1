/*
 * Copies the "groupId" extra into GroupManageActivity.groupId according to the globally configured
 * attribute wiring mode; this class injects no services.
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
/**该类由组件自动生成,建议不要修改代码*/
@ComponentGeneratedAnno
class GroupManageActivity_Inject : Inject<GroupManageActivity> {

    override fun injectService(target: com.belvivia.moss.contact.group.GroupManageActivity) {
    }

    override fun injectAttrValue(target: com.belvivia.moss.contact.group.GroupManageActivity) {
        // When there is no intent or no extras, an empty Bundle is passed instead, so the key
        // check fails and groupId keeps its current value.
        this.injectAttrValue(target, target.intent?.extras ?: Bundle())
    }

    override fun injectAttrValue(target: com.belvivia.moss.contact.group.GroupManageActivity, bundle: Bundle) {
        val currentAttrAutoWireMode = Component.requiredConfig().attrAutoWireMode
         if (ParameterSupport.containsKey(bundle, "groupId")) {
             // Default mode keeps the current groupId when the stored string reads as null;
             // Override writes the value even when it is null; any other mode changes nothing.
             when (currentAttrAutoWireMode) {
                 AttrAutoWireMode.Default -> {
                     target.groupId = ParameterSupport.getString(bundle, "groupId") ?: target.groupId
                 }
                 AttrAutoWireMode.Override -> {
                     target.groupId = ParameterSupport.getString(bundle, "groupId")
                     return
                 }
                 else -> {

                 }
             }
         }
    }

}
