/*
 * Copies the launch intent's extras into CurrencyWalletActivity.walletAsset. The one-argument
 * injectAttrValue substitutes an empty Bundle when the intent or its extras are null, then defers
 * to the Bundle overload. That overload reads the parcelable only when the key "walletAsset" is
 * present and follows the global attrAutoWireMode. No services are injected.
 */
package com.belvivia.moss.wallet.detail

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
class CurrencyWalletActivity_Inject : Inject<CurrencyWalletActivity> {

    override fun injectService(target: CurrencyWalletActivity) {
    }

    override fun injectAttrValue(target: CurrencyWalletActivity) {
        // With an empty Bundle the key check fails, so walletAsset keeps its current value.
        val bundle = target.intent?.extras ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: CurrencyWalletActivity, bundle: Bundle) {
        val autoWireMode = Component.requiredConfig().attrAutoWireMode
        // When the key is absent, the field is left untouched in every mode.
        if (ParameterSupport.containsKey(bundle, "walletAsset")) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    // In Default mode a null parcelable keeps the existing value.
                    target.walletAsset =
                        ParameterSupport.getParcelable(bundle, "walletAsset") as
                            WalletAsset? ?: target.walletAsset
                }

                AttrAutoWireMode.Override -> {
                    // In Override mode the read value is assigned even when it is null.
                    target.walletAsset =
                        ParameterSupport.getParcelable(bundle, "walletAsset") as
                            WalletAsset?
                }

                else -> {
                }
            }
        }
    }
}
