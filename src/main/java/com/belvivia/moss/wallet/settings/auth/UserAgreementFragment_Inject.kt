/*
 * Copies the fragment's arguments into its autowired fields requestKey, isUpdate and
 * isShowSignedAgreements. Each key is applied only if it is present in the bundle, and the global
 * attribute wire mode decides how. In Default mode the current value is kept when the getter
 * returns null. In Override mode the value is asserted non-null and throws otherwise. Any other
 * mode leaves the field unchanged. The one-argument injectAttrValue reads the fragment's
 * arguments, or an empty bundle, which leaves every field at its initializer.
 */
package com.belvivia.moss.wallet.settings.auth

import android.os.Bundle

import androidx.annotation.Keep

import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class UserAgreementFragment_Inject : Inject<UserAgreementFragment> {

    /**
     * No services are injected into this fragment.
     */
    override fun injectService(target: UserAgreementFragment) {

    }

    override fun injectAttrValue(target: UserAgreementFragment) {
        target.apply {
            // Without arguments an empty bundle is passed, so no field changes.
            injectAttrValue(target = this, bundle = target.arguments ?: Bundle())
        }
    }

    override fun injectAttrValue(target: UserAgreementFragment, bundle: Bundle) {
        val attrAutoWireMode: AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        target.apply {
            if (ParameterSupport.containsKey(bundle, "requestKey")) {
                when (attrAutoWireMode) {
                    AttrAutoWireMode.Default -> {
                        // For example, if the getter returns null, requestKey keeps its previous
                        // value, which is the empty string by default.
                        this.requestKey = ParameterSupport.getString(bundle, "requestKey") ?: this.requestKey
                    }

                    AttrAutoWireMode.Override -> {
                        // Throws NullPointerException if the getter returns null for a key that is
                        // present.
                        this.requestKey = ParameterSupport.getString(bundle, "requestKey")!!
                    }

                    else -> {}
                }
            }

            if (ParameterSupport.containsKey(bundle, "isUpdate")) {
                when (attrAutoWireMode) {
                    AttrAutoWireMode.Default -> {
                        this.isUpdate = ParameterSupport.getBoolean(bundle, "isUpdate") ?: this.isUpdate
                    }

                    AttrAutoWireMode.Override -> {
                        this.isUpdate = ParameterSupport.getBoolean(bundle, "isUpdate")!!
                    }

                    else -> {}
                }
            }

            if (ParameterSupport.containsKey(bundle, "isShowSignedAgreements")) {
                when (attrAutoWireMode) {
                    AttrAutoWireMode.Default -> {
                        this.isShowSignedAgreements = ParameterSupport.getBoolean(bundle, "isShowSignedAgreements") ?: this.isShowSignedAgreements
                    }

                    AttrAutoWireMode.Override -> {
                        this.isShowSignedAgreements = ParameterSupport.getBoolean(bundle, "isShowSignedAgreements")!!
                    }

                    else -> {}
                }
            }
        }
    }
}
