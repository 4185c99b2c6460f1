/*
 * Copies the pubkey, isFriend and friendName extras onto ProfileSettingsActivity following the
 * configured AttrAutoWireMode. A key absent from the bundle leaves its field untouched. In Default
 * mode a null read keeps the current value, Override writes whatever is read, and any other mode
 * changes nothing. injectService has no work to do.
 */
package com.belvivia.moss.contact.settings

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

/**
 * [ProfileSettingsActivity]的自动化生成函数
 *
 */
@Keep
@ComponentGeneratedAnno
class ProfileSettingsActivity_Inject : Inject<ProfileSettingsActivity> {

    override fun injectService(target: ProfileSettingsActivity) {

    }

    override fun injectAttrValue(target: ProfileSettingsActivity) {
        // With no intent or no extras, an empty Bundle is used, so every field keeps its current
        // value.
        injectAttrValue(target, target.intent?.extras ?: Bundle())
    }

    override fun injectAttrValue(target: ProfileSettingsActivity, bundle: Bundle) {

        // Read once per call, so all three fields follow the same mode.
        val attrAutoWireMode:AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode

        if (ParameterSupport.containsKey(bundle, "pubkey")) {
            when(attrAutoWireMode){
                AttrAutoWireMode.Default -> {
                    // Example: if pubkey already holds a value and the read returns null, Default
                    // keeps that earlier value.
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey") ?: target.pubkey
                }
                AttrAutoWireMode.Override -> {
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey")
                }
                else -> {
                }
            }

        }
        if (ParameterSupport.containsKey(bundle, "isFriend")) {
            when(attrAutoWireMode){
                AttrAutoWireMode.Default -> {
                    target.isFriend = ParameterSupport.getBoolean(bundle, "isFriend") ?: target.isFriend
                }
                AttrAutoWireMode.Override -> {
                    target.isFriend = ParameterSupport.getBoolean(bundle, "isFriend")!!
                }
                else -> {
                }
            }

        }
        if (ParameterSupport.containsKey(bundle, "friendName")) {
            when(attrAutoWireMode){
                AttrAutoWireMode.Default -> {
                    target.friendName = ParameterSupport.getString(bundle, "friendName") ?: target.friendName
                }
                AttrAutoWireMode.Override -> {
                    // Unlike Default, this can reset friendName to null when the read returns
                    // null.
                    target.friendName = ParameterSupport.getString(bundle, "friendName")
                }
                else -> {
                }
            }

        }
    }

}
