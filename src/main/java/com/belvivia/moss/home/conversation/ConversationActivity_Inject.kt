/*
 * Copies intent extras into ConversationActivity's pubkey, msgId and type fields under matching
 * key names, following the auto-wire mode from the global Component config.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
public class ConversationActivity_Inject : Inject<ConversationActivity> {
  override fun injectService(target: ConversationActivity) {
  }

  override fun injectAttrValue(target: ConversationActivity) {
    val intent = target.getIntent()
    // A missing intent or missing extras become an empty Bundle, so no key matches and the fields
    // keep their defaults.
    val bundle = intent?.getExtras() ?: Bundle()
    injectAttrValue(target, bundle)
  }

  override fun injectAttrValue(target: ConversationActivity,
      param: Bundle) {
    val currentConfig = Component.requiredConfig()
    val mode = currentConfig.attrAutoWireMode
    // Only keys present in the bundle are touched. Default mode keeps the current value when the
    // stored value is null, Override assigns it as is, and any other mode leaves the field alone.
    // For example, a bundle holding pubkey=null keeps the old pubkey under Default and clears it
    // under Override.
    if (ParameterSupport.containsKey(param, "pubkey")) {
      if (mode == AttrAutoWireMode.Default) {
        target.pubkey = ParameterSupport.getString(param, "pubkey") ?: target.pubkey
      } else if (mode == AttrAutoWireMode.Override) {
        target.pubkey = ParameterSupport.getString(param, "pubkey")
      }
    }
    if (ParameterSupport.containsKey(param, "msgId")) {
      if (mode == AttrAutoWireMode.Default) {
        target.msgId = ParameterSupport.getString(param, "msgId") ?: target.msgId
      } else if (mode == AttrAutoWireMode.Override) {
        target.msgId = ParameterSupport.getString(param, "msgId")
      }
    }
    if (ParameterSupport.containsKey(param, "type")) {
      if (mode == AttrAutoWireMode.Default) {
        target.type = ParameterSupport.getInt(param, "type") ?: target.type
      } else if (mode == AttrAutoWireMode.Override) {
        // Because type is a non-null Int, a type key holding null fails here at !! with a
        // NullPointerException.
        target.type = ParameterSupport.getInt(param, "type")!!
      }
    }
  }
}
