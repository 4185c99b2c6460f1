/*
 * Sets SelectAccountActivity's type from its launch extras for the component router; injectService
 * does nothing. When the intent or its extras are missing, an empty Bundle is used, so type stays
 * unchanged.
 */
package com.belvivia.moss.wallet.settings.account

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@ComponentGeneratedAnno
@Keep
class SelectAccountActivity_Inject : Inject<SelectAccountActivity> {
  override fun injectService(target: SelectAccountActivity) {
  }

  override fun injectAttrValue(target: SelectAccountActivity) {
    var mParameters = target.getIntent()?.getExtras()
    if(mParameters == null) {
        mParameters = Bundle()
    }
    // mParameters can't be null here because a missing bundle was replaced above.
    injectAttrValue(target,mParameters!!)
  }

  override fun injectAttrValue(target: SelectAccountActivity,
      mParameters: Bundle) {
    // The mode matters only when the "type" key is present. Default keeps the current type if the
    // value is null. Override assigns it with !!, so a null value throws. Any other mode leaves
    // type unchanged.
    val attrAutoWireMode = Component.requiredConfig().getAttrAutoWireMode()
    if(ParameterSupport.containsKey(mParameters,"type" )){
        when(attrAutoWireMode){
            AttrAutoWireMode.Default -> {
                target.type = ParameterSupport.getString(mParameters,"type" ) ?: target.type
            }
            AttrAutoWireMode.Override -> {
                target.type = ParameterSupport.getString(mParameters,"type" )!!
            }
            else -> {
                // DO Nothing
            }
        }
    }
  }
}
