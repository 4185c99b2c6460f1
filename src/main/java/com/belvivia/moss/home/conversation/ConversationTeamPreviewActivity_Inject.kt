/*
 * Copies the teamMixed parcelable list from ConversationTeamPreviewActivity's intent extras into
 * its field, following the configured auto-wire mode.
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
public class ConversationTeamPreviewActivity_Inject : Inject<ConversationTeamPreviewActivity> {
  override fun injectService(target: ConversationTeamPreviewActivity) {
  }

  override fun injectAttrValue(target: ConversationTeamPreviewActivity) {
    val intent = target.getIntent()
    // A missing intent or missing extras become an empty Bundle, so teamMixed stays null and the
    // activity finishes itself.
    val bundle = intent?.getExtras() ?: Bundle()
    injectAttrValue(target, bundle)
  }

  override fun injectAttrValue(target: ConversationTeamPreviewActivity,
      param: Bundle) {
    val currentConfig = Component.requiredConfig()
    val mode = currentConfig.attrAutoWireMode
    if (ParameterSupport.containsKey(param, "teamMixed")) {
      // Default mode keeps the existing list if the stored one is null, Override writes it even
      // when it is null, and other modes skip it.
      if (mode == AttrAutoWireMode.Default) {
        target.teamMixed = ParameterSupport.getParcelableArrayList(param, "teamMixed") ?: target.teamMixed
      } else if (mode == AttrAutoWireMode.Override) {
        target.teamMixed = ParameterSupport.getParcelableArrayList(param, "teamMixed")
      }
    }
  }
}
