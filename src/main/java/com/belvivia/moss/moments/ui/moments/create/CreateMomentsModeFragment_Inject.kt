/*
 * Copies the fragment's arguments into selectedSize and from, keyed by the property names. A key
 * absent from the bundle leaves the field at its current value. The config's AttrAutoWireMode
 * decides how a present key with a null value is handled. injectService does nothing for this
 * fragment.
 */
package com.belvivia.moss.moments.ui.moments.create

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
public class CreateMomentsModeFragment_Inject : Inject<CreateMomentsModeFragment> {
  override fun injectService(target: CreateMomentsModeFragment) {
  }

  override fun injectAttrValue(target: CreateMomentsModeFragment) {
    // Missing arguments become an empty bundle, so both fields keep their defaults.
    val bundle = target.arguments ?: Bundle()
    this.injectAttrValue(target, bundle)
  }

  override fun injectAttrValue(target: CreateMomentsModeFragment, bundle: Bundle) {
    val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
    // The value the field held before injection, used as the fallback in Default mode.
    val attrDefaultValue=target.selectedSize
    if(ParameterSupport.containsKey(bundle,"selectedSize")) {
      when(attrAutoWireMode) {
        AttrAutoWireMode.Default-> {
          // Default mode keeps the prior value when the stored value reads as null.
          target.selectedSize = ParameterSupport.getInt(bundle, "selectedSize") ?: attrDefaultValue
        }
        AttrAutoWireMode.Override-> {
          // Override mode asserts non-null, so a key holding null throws here.
          target.selectedSize = ParameterSupport.getInt(bundle,"selectedSize")!!
        }
      }
      
      
    }
    val attrDefaultValue1=target.from
    if(ParameterSupport.containsKey(bundle,"from")) {
      when(attrAutoWireMode) {
        AttrAutoWireMode.Default-> {
          target.from = ParameterSupport.getString(bundle, "from") ?: attrDefaultValue1
        }
        AttrAutoWireMode.Override-> {
          target.from = ParameterSupport.getString(bundle,"from")!!
        }
      }
      
      
    }
  }
}
