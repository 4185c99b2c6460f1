/*
 * Copies intent extras into ConversationFileActivity's fileName, fileSize and filePath under
 * matching keys, applying the configured auto-wire mode to each.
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
public class ConversationFileActivity_Inject : Inject<ConversationFileActivity> {
  override fun injectService(target: ConversationFileActivity) {
  }

  override fun injectAttrValue(target: ConversationFileActivity) {
    val intent = target.getIntent()
    // With no intent or no extras, an empty Bundle is used, which leaves all three fields null.
    val bundle = intent?.getExtras() ?: Bundle()
    injectAttrValue(target, bundle)
  }

  override fun injectAttrValue(target: ConversationFileActivity,
      param: Bundle) {
    val currentConfig = Component.requiredConfig()
    val mode = currentConfig.attrAutoWireMode
    // Each key is applied only when it is present. Default mode keeps the existing value if the
    // stored string is null, Override writes the stored value even when it is null, and other
    // modes change nothing. For example, fileName="a.pdf" sets the field in both modes, while
    // fileName=null leaves it alone under Default and sets it to null under Override.
    if (ParameterSupport.containsKey(param, "fileName")) {
      if (mode == AttrAutoWireMode.Default) {
        target.fileName = ParameterSupport.getString(param, "fileName") ?: target.fileName
      } else if (mode == AttrAutoWireMode.Override) {
        target.fileName = ParameterSupport.getString(param, "fileName")
      }
    }
    if (ParameterSupport.containsKey(param, "fileSize")) {
      if (mode == AttrAutoWireMode.Default) {
        target.fileSize = ParameterSupport.getString(param, "fileSize") ?: target.fileSize
      } else if (mode == AttrAutoWireMode.Override) {
        target.fileSize = ParameterSupport.getString(param, "fileSize")
      }
    }
    if (ParameterSupport.containsKey(param, "filePath")) {
      if (mode == AttrAutoWireMode.Default) {
        target.filePath = ParameterSupport.getString(param, "filePath") ?: target.filePath
      } else if (mode == AttrAutoWireMode.Override) {
        target.filePath = ParameterSupport.getString(param, "filePath")
      }
    }
  }
}
