/*
 * Copies the four intent extras written by BurnTTLSettingActivity.IntentBuilder into the
 * activity's autowired fields, following the globally configured attribute auto-wire mode.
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
public class BurnTTLSettingActivity_Inject : Inject<BurnTTLSettingActivity> {
  public override fun injectService(target: BurnTTLSettingActivity): Unit {
  }

  public override fun injectAttrValue(target: BurnTTLSettingActivity): Unit {
    // Without extras an empty bundle is used, and every field keeps its initializer.
    injectAttrValue(target, (target.intent?.extras ?: Bundle()))
  }

  public override fun injectAttrValue(target: BurnTTLSettingActivity, bundle: Bundle): Unit {
    val attrMode = Component.requiredConfig().attrAutoWireMode
    when (attrMode) {
      // Default mode falls back to the field's current value whenever a present key yields null,
      // so nothing is ever cleared.
      AttrAutoWireMode.Default -> {
        if (ParameterSupport.containsKey(bundle, "pubkey")) {
          target.pubkey = ParameterSupport.getString(bundle, "pubkey") ?: target.pubkey
        }
        if (ParameterSupport.containsKey(bundle, "burnTTLType")) {
          target.burnTTLType = ParameterSupport.getInt(bundle, "burnTTLType") ?: target.burnTTLType
        }
        if (ParameterSupport.containsKey(bundle, "ttl")) {
          target.ttl = ParameterSupport.getLong(bundle, "ttl") ?: target.ttl
        }
        if (ParameterSupport.containsKey(bundle, "isGroup")) {
          target.isGroup = ParameterSupport.getBoolean(bundle, "isGroup") ?: target.isGroup
        }
      }
      // Override assigns the getter's result directly. For the non-null Int, Long and Boolean
      // fields, the !! throws NullPointerException if a present key yields null, while pubkey may
      // become null.
      AttrAutoWireMode.Override -> {
        if (ParameterSupport.containsKey(bundle, "pubkey")) {
          target.pubkey = ParameterSupport.getString(bundle, "pubkey")
        }
        if (ParameterSupport.containsKey(bundle, "burnTTLType")) {
          target.burnTTLType = ParameterSupport.getInt(bundle, "burnTTLType")!!
        }
        if (ParameterSupport.containsKey(bundle, "ttl")) {
          target.ttl = ParameterSupport.getLong(bundle, "ttl")!!
        }
        if (ParameterSupport.containsKey(bundle, "isGroup")) {
          target.isGroup = ParameterSupport.getBoolean(bundle, "isGroup")!!
        }
      }

      else -> {
      }
    }
  }
}
