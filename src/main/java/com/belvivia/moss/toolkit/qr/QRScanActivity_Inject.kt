/*
 * Fills QRScanActivity's isForResult and hideMyQrImg fields from a Bundle, normally the launch
 * Intent's extras. Each key is read only when present, and the configured auto-wire mode decides
 * what happens if its boolean cannot be read. @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.belvivia.moss.toolkit.qr

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class QRScanActivity_Inject : Inject<QRScanActivity> {
    override fun injectService(target: QRScanActivity) {
        // QRScanActivity has no services to inject.
    }

    override fun injectAttrValue(target: QRScanActivity) {
        // With no intent or no extras, an empty Bundle is used, so both fields keep their current
        // values.
        val extras = target.intent?.extras ?: Bundle()
        injectAttrValue(target, extras)
    }

    override fun injectAttrValue(target: QRScanActivity, bundle: Bundle) {
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "isForResult")) {
            when (attrAutoWireMode) {
                // In Default mode a null boolean falls back to the field's existing value; e.g. an
                // unreadable isForResult leaves it unchanged.
                AttrAutoWireMode.Default -> target.isForResult = ParameterSupport.getBoolean(bundle, "isForResult") ?: target.isForResult
                // In Override mode a null boolean throws a NullPointerException instead of keeping
                // the old value.
                AttrAutoWireMode.Override -> target.isForResult = ParameterSupport.getBoolean(bundle, "isForResult")!!
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "hideMyQrImg")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> target.hideMyQrImg = ParameterSupport.getBoolean(bundle, "hideMyQrImg") ?: target.hideMyQrImg
                AttrAutoWireMode.Override -> target.hideMyQrImg = ParameterSupport.getBoolean(bundle, "hideMyQrImg")!!
                else -> {}
            }
        }
    }
}
