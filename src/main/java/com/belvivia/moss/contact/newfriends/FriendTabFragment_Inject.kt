/*
 * Copies the "isMoss" boolean from a FriendTabFragment's arguments into its isMoss field. How it
 * is copied depends on the attribute auto-wire mode in the required component config. The
 * one-argument injectAttrValue passes the fragment's arguments bundle to the two-argument form.
 * injectService does nothing.
 */
package com.belvivia.moss.contact.newfriends

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class FriendTabFragment_Inject : Inject<FriendTabFragment> {

    override fun injectService(target: FriendTabFragment) {
    }

    override fun injectAttrValue(target: FriendTabFragment) {
        // With no arguments, an empty Bundle is used, so the key check fails and isMoss keeps its
        // current value.
        injectAttrValue(target, target.arguments ?: Bundle())
    }

    override fun injectAttrValue(target: FriendTabFragment, bundle: Bundle) {
        val theConfig = Component.requiredConfig()
        if (ParameterSupport.containsKey(bundle, "isMoss")) {
            when (theConfig.attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    val p = ParameterSupport.getBoolean(bundle, "isMoss")
                    // Default mode keeps the existing value when the bundle yields null instead of
                    // a boolean.
                    target.isMoss = p ?: target.isMoss
                }

                AttrAutoWireMode.Override -> {
                    // Override mode assigns whatever the bundle yields. Any other mode leaves the
                    // field untouched.
                    target.isMoss = ParameterSupport.getBoolean(bundle, "isMoss")
                }

                else -> {}
            }
        }
    }
}
