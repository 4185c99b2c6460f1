/*
 * Copies call parameters from a Bundle onto ConversationCallActivity: pubkey, type, action,
 * dailyRoomId, dailyRoomUrl and isOutgoing. Each field is touched only when its key is present in
 * the bundle. The global attrAutoWireMode decides how it is assigned. Default keeps the current
 * field value when the lookup yields null, Override assigns the looked-up value, and any other
 * mode leaves the field unchanged. injectService does nothing.
 */
package com.belvivia.moss.call

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class ConversationCallActivity_Inject : Inject<ConversationCallActivity> {

    override fun injectService(target: ConversationCallActivity) {

    }

    /**
     * With no intent or no extras, an empty Bundle is used, so every containsKey check fails and
     * no field changes.
     */
    override fun injectAttrValue(target: ConversationCallActivity) {
        injectAttrValue(
            target = target,
            bundle = target.intent?.extras ?: Bundle()
        )
    }

    override fun injectAttrValue(target: ConversationCallActivity, bundle: Bundle) {

        // Read once per call, so all six fields follow the same mode.
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode

        // region reassign pubkey
        if (
            ParameterSupport.containsKey(
                bundle = bundle,
                key = "pubkey",
            )
        ) {
            when (attrAutoWireMode) {
                // Default: if getString yields null, pubkey keeps its previous value. For example,
                // an existing "abc" stays "abc".
                AttrAutoWireMode.Default -> {
                    target.pubkey = ParameterSupport.getString(
                        bundle = bundle,
                        key = "pubkey",
                    ) ?: target.pubkey
                }

                // Override assigns the result directly, so a null result clears pubkey.
                AttrAutoWireMode.Override -> {
                    target.pubkey = ParameterSupport.getString(
                        bundle = bundle,
                        key = "pubkey",
                    )
                }

                else -> {

                }
            }
        }
        // endregion

        // region reassign type
        if (ParameterSupport.containsKey(bundle = bundle, key = "type")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.type = ParameterSupport.getString(
                        bundle = bundle,
                        key = "type",
                    ) ?: target.type
                }

                // Unlike pubkey, type is assigned with !!, so a null result in Override mode
                // throws NullPointerException instead of clearing the field.
                AttrAutoWireMode.Override -> {
                    target.type = ParameterSupport.getString(
                        bundle = bundle,
                        key = "type",
                    )!!
                }

                else -> {

                }
            }
        }
        // endregion

        // region reassign action
        if (ParameterSupport.containsKey(bundle = bundle, key = "action")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.action = ParameterSupport.getString(
                        bundle = bundle,
                        key = "action",
                    ) ?: target.action
                }

                // Override may set action to null, as with pubkey.
                AttrAutoWireMode.Override -> {
                    target.action = ParameterSupport.getString(
                        bundle = bundle,
                        key = "action",
                    )
                }

                else -> {

                }
            }
        }
        // endregion

        // region reassign dailyRoomId
        if (ParameterSupport.containsKey(bundle = bundle, key = "dailyRoomId")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.dailyRoomId = ParameterSupport.getString(
                        bundle = bundle,
                        key = "dailyRoomId",
                    ) ?: target.dailyRoomId
                }

                // Override may set dailyRoomId to null. The same holds for dailyRoomUrl below.
                AttrAutoWireMode.Override -> {
                    target.dailyRoomId = ParameterSupport.getString(
                        bundle = bundle,
                        key = "dailyRoomId",
                    )
                }

                else -> {

                }
            }
        }
        // endregion

        // region reassign dailyRoomUrl
        if (ParameterSupport.containsKey(bundle = bundle, key = "dailyRoomUrl")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.dailyRoomUrl = ParameterSupport.getString(
                        bundle = bundle,
                        key = "dailyRoomUrl",
                    ) ?: target.dailyRoomUrl
                }

                AttrAutoWireMode.Override -> {
                    target.dailyRoomUrl = ParameterSupport.getString(
                        bundle = bundle,
                        key = "dailyRoomUrl",
                    )
                }

                else -> {

                }
            }
        }
        // endregion

        // region reassign isOutgoing
        if (ParameterSupport.containsKey(bundle = bundle, key = "isOutgoing")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.isOutgoing = ParameterSupport.getBoolean(
                        bundle = bundle,
                        key = "isOutgoing",
                    ) ?: target.isOutgoing
                }

                // isOutgoing is read with getBoolean and asserted with !!, so a null result in
                // Override mode throws. Default keeps the previous value instead.
                AttrAutoWireMode.Override -> {
                    target.isOutgoing = ParameterSupport.getBoolean(
                        bundle = bundle,
                        key = "isOutgoing",
                    )!!
                }

                else -> {

                }
            }
        }
        // endregion

    }

}
