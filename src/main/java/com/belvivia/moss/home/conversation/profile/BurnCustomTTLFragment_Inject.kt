/*
 * Copies the "ttl" Long from the fragment's arguments into BurnCustomTTLFragment.ttl, following
 * the globally configured attribute auto-wire mode.
 */
package com.belvivia.moss.home.conversation.profile

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
public class BurnCustomTTLFragment_Inject : Inject<BurnCustomTTLFragment> {
  public override fun injectService(target: BurnCustomTTLFragment): Unit {
  }

  public override fun injectAttrValue(target: BurnCustomTTLFragment): Unit {
    // Missing arguments are treated as an empty bundle, so ttl keeps its current value.
    injectAttrValue(target, (target.arguments ?: Bundle()))
  }

  public override fun injectAttrValue(target: BurnCustomTTLFragment, bundle: Bundle): Unit {
    val attrMode = Component.requiredConfig().attrAutoWireMode
    // Default mode keeps the current value when the key exists but yields null; Override assigns
    // whatever the getter returns, null included; any other mode leaves ttl untouched.
    when (attrMode) {
      AttrAutoWireMode.Default -> {
        if (ParameterSupport.containsKey(bundle, "ttl")) {
          target.ttl = ParameterSupport.getLong(bundle, "ttl") ?: target.ttl
        }
      }
      AttrAutoWireMode.Override -> {
        if (ParameterSupport.containsKey(bundle, "ttl")) {
          target.ttl = ParameterSupport.getLong(bundle, "ttl")
        }
      }

      else -> {
      }
    }
  }
}
