/*
 * Copies intent extras into the profile activity's autowired pubkey and type fields, following the
 * configured autowire mode. The no-bundle overload uses an empty Bundle when the intent has no
 * extras, then delegates to the bundle overload. Each key is read only when the bundle contains
 * it. In Default mode, a null read leaves the field unchanged.
 */
package com.belvivia.moss.contact

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class ProfileActivity_Inject : Inject<ProfileActivity> {
    override fun injectService(target: ProfileActivity) {
    }

    override fun injectAttrValue(target: ProfileActivity) {
        injectAttrValue(target, target.intent?.extras ?: Bundle())
    }

    override fun injectAttrValue(target: ProfileActivity, bundle: Bundle) {
        val attrAutoWireMode = Component.requiredConfig().getAttrAutoWireMode()
        when {
            ParameterSupport.containsKey(bundle, "pubkey") -> {
                when {
                    attrAutoWireMode == AttrAutoWireMode.Default -> {
                        ParameterSupport
                            .getString(bundle, "pubkey")
                            ?.let {
                                target.pubkey  = it
                            }
                    }
                    attrAutoWireMode == AttrAutoWireMode.Override -> {
                        // Override assigns the read result directly, so pubkey can become null.
                        target.pubkey  =  ParameterSupport.getString(bundle, "pubkey")
                    }
                }
            }
        }
        when {
            ParameterSupport.containsKey(bundle, "type") -> {
                when {
                    attrAutoWireMode == AttrAutoWireMode.Default -> {
                        ParameterSupport
                            .getInt(bundle, "type")
                            ?.let {
                                target.type  = it
                            }
                    }
                    attrAutoWireMode == AttrAutoWireMode.Override -> {
                        // The !! throws if the read yields null; the return comes after the last
                        // field, so no other key is skipped.
                        target.type  =  ParameterSupport.getInt(bundle, "type")!!
                        return
                    }
                }
            }
        }
    }

}
