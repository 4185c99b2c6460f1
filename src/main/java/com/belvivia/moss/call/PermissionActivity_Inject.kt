/*
 * Fills PermissionActivity.notGrantedPermissions from a Bundle, using the activity's intent extras
 * or else an empty Bundle. The key is read only when present. Under Default, a null getStringArray
 * result keeps the existing array, which starts empty. Under Override, the result is asserted with
 * !! and a null throws NullPointerException. Any other mode leaves the field alone.
 */
package com.belvivia.moss.call

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class PermissionActivity_Inject : Inject<PermissionActivity> {

    /**
     * Nothing is injected here; the method is empty.
     */
    override fun injectService(target: PermissionActivity) {

    }

    override fun injectAttrValue(target: PermissionActivity) {
        injectAttrValue(
            target = target,
            bundle = target.intent?.extras ?: Bundle()
        )
    }

    override fun injectAttrValue(target: PermissionActivity, bundle: Bundle) {

        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode

        // region reassign notGrantedPermissions
        if (
            ParameterSupport.containsKey(
                bundle = bundle,
                key = "notGrantedPermissions",
            )
        ) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.notGrantedPermissions = ParameterSupport.getStringArray(
                        bundle = bundle,
                        key = "notGrantedPermissions",
                    ) ?: target.notGrantedPermissions
                }

                AttrAutoWireMode.Override -> {
                    target.notGrantedPermissions = ParameterSupport.getStringArray(
                        bundle = bundle,
                        key = "notGrantedPermissions",
                    )!!
                }

                else -> {

                }
            }
        }
        // endregion

    }

}
