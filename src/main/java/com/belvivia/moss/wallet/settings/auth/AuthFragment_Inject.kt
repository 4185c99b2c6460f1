/*
 * Copies the `requestKey` argument into an `AuthFragment`. It uses the fragment arguments, or an
 * empty `Bundle` when they are null, in which case nothing is assigned. The key is read only when
 * present, and the global auto-wire mode decides what a null value does.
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
public class AuthFragment_Inject : Inject<AuthFragment> {
  override fun injectService(target: AuthFragment) {
    // nothing
  }

  override fun injectAttrValue(target: AuthFragment) {
    val bundle = target.arguments ?: Bundle()
    injectAttrValue(target, bundle)
  }

  override fun injectAttrValue(target: AuthFragment, bundle: Bundle) {
    val autoWireMode = Component.requiredConfig().attrAutoWireMode
    if (ParameterSupport.containsKey(bundle, "requestKey")) {
      when (autoWireMode) {
        AttrAutoWireMode.Default -> {
          // `Default` mode: a stored null keeps the existing value.
          target.requestKey = ParameterSupport.getString(bundle, "requestKey") ?: target.requestKey
        }
        AttrAutoWireMode.Override -> {
          // `Override` mode: a stored null throws at `!!`. Other modes skip the assignment.
          target.requestKey = ParameterSupport.getString(bundle, "requestKey")!!
        }
        else -> {}
      }
    }
  }
}
