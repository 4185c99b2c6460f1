/*
 * Copies the "insets" int array from a fragment's argument Bundle into MyFragment.insets,
 * following the component library's configured wire mode. When the key is absent, the field is
 * left untouched.
 */
package com.belvivia.moss.my

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

/**
 * 这是自动生成的 Inject 类，目的是 [MyFragment] 的注解属性值自动注入功能
 * 在运行 App 之前，apt 会把该类创建
 * 它是 [com.belvivia.moss.my.MyFragment] 小弟
 */
@ComponentGeneratedAnno
@Keep
class MyFragment_Inject : Inject<MyFragment> {

    override fun injectService(target: MyFragment) {
    }

    override fun injectAttrValue(target: MyFragment) {
        // With no arguments, an empty Bundle is used, so the key check below returns early.
        injectAttrValue(target, target.getArguments() ?: Bundle())
    }

    override fun injectAttrValue(target: MyFragment, bundle: Bundle) {
        val attrAutoWireMode = Component.requiredConfig().getAttrAutoWireMode()
        if (!ParameterSupport.containsKey(bundle, "insets")) return
        when (attrAutoWireMode) {
            AttrAutoWireMode.Override -> {
                target.insets = ParameterSupport.getIntArray(bundle, "insets")
            }

            AttrAutoWireMode.Default -> {
                // Default mode keeps the current value when the bundle yields null for the key,
                // whereas Override writes the null through.
                target.insets = ParameterSupport.getIntArray(bundle, "insets") ?: target.insets
            }
        }
    }

}
