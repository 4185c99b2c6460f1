/*
 * Copies a ConversationFragment's arguments into its pubkey, isTextSizeExample, msgId and type
 * fields under matching keys, following the configured auto-wire mode. ConversationActivity
 * supplies pubkey, msgId and type under these exact keys, so renaming a key on either side means
 * the value no longer arrives. isTextSizeExample is not in that bundle, so it keeps its own
 * default on that path.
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
public class ConversationFragment_Inject : Inject<ConversationFragment> {
  override fun injectService(target: ConversationFragment) {
  }

  override fun injectAttrValue(target: ConversationFragment) {
    val arguments = target.getArguments()
    // A fragment without arguments gets an empty Bundle, so every field keeps its default.
    val bundle = arguments ?: Bundle()
    injectAttrValue(target, bundle)
  }

  override fun injectAttrValue(target: ConversationFragment,
      param: Bundle) {
    val currentConfig = Component.requiredConfig()
    val mode = currentConfig.attrAutoWireMode
    // For each present key, Default mode keeps the current value when the stored one is null,
    // Override assigns it directly, and any other mode does nothing.
    if (ParameterSupport.containsKey(param, "pubkey")) {
      if (mode == AttrAutoWireMode.Default) {
        target.pubkey = ParameterSupport.getString(param, "pubkey") ?: target.pubkey
      } else if (mode == AttrAutoWireMode.Override) {
        target.pubkey = ParameterSupport.getString(param, "pubkey")
      }
    }
    if (ParameterSupport.containsKey(param, "isTextSizeExample")) {
      if (mode == AttrAutoWireMode.Default) {
        target.isTextSizeExample = ParameterSupport.getBoolean(param, "isTextSizeExample") ?: target.isTextSizeExample
      } else if (mode == AttrAutoWireMode.Override) {
        // isTextSizeExample and type are non-null, so under Override a key holding null throws a
        // NullPointerException at !!, here and for type below.
        target.isTextSizeExample = ParameterSupport.getBoolean(param, "isTextSizeExample")!!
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
        target.type = ParameterSupport.getInt(param, "type")!!
      }
    }
  }
}
