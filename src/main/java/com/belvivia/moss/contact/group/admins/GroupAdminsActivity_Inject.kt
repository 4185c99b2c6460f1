/*
 * Copies the groupId string from a GroupAdminsActivity's intent extras into its groupId property,
 * following the configured auto-wire mode; no services are injected.
 */
package com.belvivia.moss.contact.group.admins

import android.os.Bundle

import androidx.annotation.Keep

import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class GroupAdminsActivity_Inject: Inject<GroupAdminsActivity> {
  public override fun injectService(target: GroupAdminsActivity): Unit {
  }

  public override fun injectAttrValue(target: GroupAdminsActivity): Unit {
    val intent = target.getIntent()
    // With no intent or no extras an empty Bundle is used, so groupId is left unchanged.
    val bundle = intent?.getExtras() ?: Bundle()
    injectAttrValue(target, bundle)
  }

  public override fun injectAttrValue(target: GroupAdminsActivity, bundle: Bundle):
      Unit {
    val key1 = "groupId"
    val autoWireMode = Component.requiredConfig().attrAutoWireMode
    // A missing key leaves groupId untouched whatever the mode.
    if(ParameterSupport.containsKey(bundle, key1)) {
      when(autoWireMode) {
        AttrAutoWireMode.Default -> {
          	// Default keeps the current value when the stored string is null. Override below
          	// writes null through, and any other mode ignores the key.
          	target.groupId = ParameterSupport.getString(bundle, key1) ?: target.groupId
        }

        AttrAutoWireMode.Override -> {
          	target.groupId = ParameterSupport.getString(bundle, key1)
        }
        else -> {
        }
      }
    }
  }
}
