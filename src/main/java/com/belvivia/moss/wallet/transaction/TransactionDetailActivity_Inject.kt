/*
 * Copies the extras of a Bundle into TransactionDetailActivity's autowired fields, one key at a
 * time. A key missing from the Bundle never touches its field. When the key is present, the
 * configured attrAutoWireMode decides what happens. Default keeps the current value when the
 * Bundle holds null, Override writes the Bundle value even when it is null, and any other mode
 * leaves the field as it is.
 */
package com.belvivia.moss.wallet.transaction

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@ComponentGeneratedAnno
class TransactionDetailActivity_Inject : com.xiaojinzi.component.support.Inject<TransactionDetailActivity> {

    /**
     * The activity has no service fields to fill, so this does nothing.
     */
    override fun injectService(target: TransactionDetailActivity) {

    }

    /**
     * Null intent extras become an empty Bundle, so every key is missing and no field changes.
     */
    override fun injectAttrValue(target: TransactionDetailActivity) {
        injectAttrValue(target, target.intent?.extras ?: Bundle())
    }

    override fun injectAttrValue(target: TransactionDetailActivity, bundle: Bundle) {
        // The mode is read once per call and applies to all six keys.
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        val putAutoWireField = com.xiaojinzi.component.support.ParameterSupport
        run {
            val key = "withdrawInformation"
            // containsKey is true even for a key that is present with a null value; the mode then
            // decides whether that null is written.
            if (putAutoWireField.containsKey(bundle, key)) {
                when (attrAutoWireMode) {
                    com.xiaojinzi.component.support.AttrAutoWireMode.Default -> {
                        // For example, with the field already set and a null Parcelable in the
                        // Bundle, Default keeps the old value.
                        target.withdrawInformation = putAutoWireField.getParcelable(bundle, key) ?: target.withdrawInformation
                    }
                    com.xiaojinzi.component.support.AttrAutoWireMode.Override -> {
                        // Override replaces the field, so a null in the Bundle clears it.
                        target.withdrawInformation = putAutoWireField.getParcelable(bundle, key)
                    }
                    else -> {}
                }
            }
        }
        run {
            val key = "withdrawingInformation"
            if (putAutoWireField.containsKey(bundle, key)) {
                when (attrAutoWireMode) {
                    com.xiaojinzi.component.support.AttrAutoWireMode.Default -> {
                        target.withdrawingInformation = putAutoWireField.getParcelable(bundle, key) ?: target.withdrawingInformation
                    }
                    com.xiaojinzi.component.support.AttrAutoWireMode.Override -> {
                        target.withdrawingInformation = putAutoWireField.getParcelable(bundle, key)
                    }
                    else -> {}
                }
            }
        }
        run {
            val key = "transferSuccessInformation"
            if (putAutoWireField.containsKey(bundle, key)) {
                when (attrAutoWireMode) {
                    com.xiaojinzi.component.support.AttrAutoWireMode.Default -> {
                        target.transferSuccessInformation = putAutoWireField.getParcelable(bundle, key) ?: target.transferSuccessInformation
                    }
                    com.xiaojinzi.component.support.AttrAutoWireMode.Override -> {
                        target.transferSuccessInformation = putAutoWireField.getParcelable(bundle, key)
                    }
                    else -> {}
                }
            }
        }
        run {
            // The id and type strings are the keys put by navigator.
            val key = "id"
            if (putAutoWireField.containsKey(bundle, key)) {
                when (attrAutoWireMode) {
                    com.xiaojinzi.component.support.AttrAutoWireMode.Default -> {
                        target.id = putAutoWireField.getString(bundle, key) ?: target.id
                    }
                    com.xiaojinzi.component.support.AttrAutoWireMode.Override -> {
                        target.id = putAutoWireField.getString(bundle, key)
                    }
                    else -> {}
                }
            }
        }
        run {
            val key = "type"
            if (putAutoWireField.containsKey(bundle, key)) {
                when (attrAutoWireMode) {
                    com.xiaojinzi.component.support.AttrAutoWireMode.Default -> {
                        target.type = putAutoWireField.getString(bundle, key) ?: target.type
                    }
                    com.xiaojinzi.component.support.AttrAutoWireMode.Override -> {
                        target.type = putAutoWireField.getString(bundle, key)
                    }
                    else -> {}
                }
            }
        }
        run {
            // msgId is read back through detailKey.
            val key = "msgId"
            if (putAutoWireField.containsKey(bundle, key)) {
                when (attrAutoWireMode) {
                    com.xiaojinzi.component.support.AttrAutoWireMode.Default -> {
                        target.msgId = putAutoWireField.getString(bundle, key) ?: target.msgId
                    }
                    com.xiaojinzi.component.support.AttrAutoWireMode.Override -> {
                        target.msgId = putAutoWireField.getString(bundle, key)
                    }
                    else -> {}
                }
            }
        }
    }

}
