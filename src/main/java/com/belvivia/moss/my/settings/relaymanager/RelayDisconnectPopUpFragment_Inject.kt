/*
 * Copies the "relay" entry of a RelayDisconnectPopUpFragment's argument Bundle into its relay
 * field, and the globally configured auto-wire mode decides how a null value is handled. The
 * no-Bundle overload substitutes an empty Bundle when the fragment has no arguments, so nothing is
 * assigned. injectService does nothing.
 */
package com.belvivia.moss.my.settings.relaymanager

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class RelayDisconnectPopUpFragment_Inject : Inject<RelayDisconnectPopUpFragment> {
  override fun injectAttrValue(
    `object`: RelayDisconnectPopUpFragment,
    arguments: Bundle
  ) {
    val autoWireMode = Component.requiredConfig().getAttrAutoWireMode()
    val parameterSupport = ParameterSupport
    // for autowired field : name=relay, type=java.lang.String
    // 有包含属性 : relay 我才给这个字段赋值
    if (parameterSupport.containsKey(arguments,"relay")) {
      when (autoWireMode) {
        // A null stored value keeps the current field value, but if relay was never set, reading
        // it for that fallback throws.
        AttrAutoWireMode.Default -> {
          // 必须要有这个属性并且值不为 null 才会给这个字段赋值
          `object`.relay =parameterSupport.getSerializable(arguments,"relay") as String? ?: `object`.relay
        }
        AttrAutoWireMode.Override -> {
          // A null value makes !! throw NullPointerException, and a non-String value fails the
          // cast.
          `object`.relay =parameterSupport.getSerializable(arguments,"relay")!! as String
        }
        else -> {
        }
      }
    }

  }

  override fun injectService(`object`: RelayDisconnectPopUpFragment) {
  }

  override fun injectAttrValue(`object`: RelayDisconnectPopUpFragment) {
    val arguments = `object`.arguments.let {
        it ?: Bundle()
    }
    injectAttrValue(`object` = `object`,arguments = arguments)
  }
}
