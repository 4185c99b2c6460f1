/*
 * Copies the `title` and `url` arguments into an `AgreementFragment`, one key at a time. The
 * single-argument overload reads the fragment arguments, or an empty `Bundle` when there are none,
 * and passes them to the two-argument overload. For each key it checks that the key is present and
 * then picks a rule from the global auto-wire mode.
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
public class AgreementFragment_Inject : Inject<AgreementFragment> {
  override fun injectService(target: AgreementFragment) {
    // nothing
  }

  override fun injectAttrValue(target: AgreementFragment) {
    // With no arguments, the empty `Bundle` contains no keys, so both fields keep their defaults.
    val bundle = target.arguments ?: Bundle()
    injectAttrValue(target, bundle)
  }

  override fun injectAttrValue(target: AgreementFragment, bundle: Bundle) {
    val autoWireMode = Component.requiredConfig().attrAutoWireMode
    if (ParameterSupport.containsKey(bundle, "title")) {
      when (autoWireMode) {
        AttrAutoWireMode.Default -> {
          // `Default` mode: a present key holding null leaves the field's current value in place.
          target.title = ParameterSupport.getString(bundle, "title") ?: target.title
        }
        AttrAutoWireMode.Override -> {
          // `Override` mode: the `!!` throws a `NullPointerException` when a present key holds
          // null. Any other mode leaves the field untouched.
          target.title = ParameterSupport.getString(bundle, "title")!!
        }
        else -> {}
      }
    }
    if (ParameterSupport.containsKey(bundle, "url")) {
      when (autoWireMode) {
        AttrAutoWireMode.Default -> {
          target.url = ParameterSupport.getString(bundle, "url") ?: target.url
        }
        AttrAutoWireMode.Override -> {
          target.url = ParameterSupport.getString(bundle, "url")!!
        }
        else -> {}
      }
    }
  }
}
