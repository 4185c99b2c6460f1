/*
 * Copies the "walletAsset" Parcelable from an activity's launch extras or a given Bundle into
 * PayInActivity.walletAsset. The configured auto-wire mode decides whether a missing value
 * overwrites the field. Service injection does nothing.
 */
package com.belvivia.moss.wallet.payin

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class PayInActivity_Inject : Inject<PayInActivity> {
    override fun injectService(target: PayInActivity) {
    }

    override fun injectAttrValue(target: PayInActivity) {
        // With no extras, an empty Bundle fails the containsKey check below, so walletAsset is
        // left unchanged.
        val param = target.getIntent()?.getExtras() ?: Bundle()
        injectAttrValue(target, param)
    }

    override fun injectAttrValue(target: PayInActivity, bundle: Bundle) {
        val attrAutoWireMode: AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "walletAsset")) {
            when (attrAutoWireMode) {
                // In Default mode, a null Parcelable keeps the field's current value.
                AttrAutoWireMode.Default -> target.walletAsset =
                    ParameterSupport.getParcelable(
                        bundle,
                        "walletAsset"
                    ) ?: target.walletAsset

                // In Override mode, the Bundle's value is assigned even when it reads as null.
                AttrAutoWireMode.Override -> target.walletAsset =
                    ParameterSupport.getParcelable(bundle, "walletAsset")

                else -> {}
            }
        }
    }
}
