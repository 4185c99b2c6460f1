/*
 * Fills PayOutActivity.walletAsset from the launching intent's extras, following the component
 * library's configured attribute auto-wiring mode; service injection does nothing here.
 */
package com.belvivia.moss.wallet.payout

import android.os.Bundle
import androidx.annotation.Keep
import com.belvivia.moss.wallet.model.WalletAsset
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class PayOutActivity_Inject : Inject<PayOutActivity> {

    override fun injectService(target: PayOutActivity) {

    }

    override fun injectAttrValue(target: PayOutActivity) {
        val intent = target.intent
        // An intent without extras is treated as an empty bundle, so the key check fails and
        // nothing is assigned.
        val bundle = intent?.extras ?: Bundle()
        this.injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: PayOutActivity, bundle: Bundle) {
        val autoWireMode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "walletAsset")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    // Default mode keeps the current walletAsset when the stored parcelable reads
                    // as null.
                    target.walletAsset = ParameterSupport.getParcelable<WalletAsset>(bundle, "walletAsset") ?: target.walletAsset
                }
                AttrAutoWireMode.Override -> {
                    // Override mode assigns whatever was read, even null, replacing any existing
                    // asset; other modes leave the field untouched.
                    target.walletAsset = ParameterSupport.getParcelable<WalletAsset>(bundle, "walletAsset")
                }
                else -> {}
            }
        }
    }

}
