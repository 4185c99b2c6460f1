/*
 * Copies the `isUpdate` and `isShowSignedAgreements` extras into a `UserAgreementActivity`. The
 * single-argument overload reads the intent extras, or an empty `Bundle` if the intent or its
 * extras are null, which leaves both flags false. Each key is read only when present. In `Default`
 * mode a null value keeps the current flag, and in `Override` mode it throws at `!!`.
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
public class UserAgreementActivity_Inject : Inject<UserAgreementActivity> {
  override fun injectService(target: UserAgreementActivity) {
    // nothing
  }

  override fun injectAttrValue(target: UserAgreementActivity) {
    // Safe calls cover both a missing intent and an intent without extras.
    val bundle = target.intent?.extras ?: Bundle()
    injectAttrValue(target, bundle)
  }

  override fun injectAttrValue(target: UserAgreementActivity, bundle: Bundle) {
    val autoWireMode = Component.requiredConfig().attrAutoWireMode
    // A key that is absent skips this block entirely, whatever the mode.
    if (ParameterSupport.containsKey(bundle, "isUpdate")) {
      when (autoWireMode) {
        AttrAutoWireMode.Default -> {
          target.isUpdate = ParameterSupport.getBoolean(bundle, "isUpdate") ?: target.isUpdate
        }
        AttrAutoWireMode.Override -> {
          target.isUpdate = ParameterSupport.getBoolean(bundle, "isUpdate")!!
        }
        else -> {}
      }
    }
    // Handled the same way as `isUpdate`, independently, so either flag can be set without the
    // other.
    if (ParameterSupport.containsKey(bundle, "isShowSignedAgreements")) {
      when (autoWireMode) {
        AttrAutoWireMode.Default -> {
          target.isShowSignedAgreements =
            ParameterSupport.getBoolean(bundle, "isShowSignedAgreements") ?: target.isShowSignedAgreements
        }
        AttrAutoWireMode.Override -> {
          target.isShowSignedAgreements = ParameterSupport.getBoolean(bundle, "isShowSignedAgreements")!!
        }
        else -> {}
      }
    }
  }
}
