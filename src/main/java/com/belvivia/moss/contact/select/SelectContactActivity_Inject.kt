/*
 * Copies launch arguments from a Bundle into fields of SelectContactActivity. The one-argument
 * injectAttrValue passes the intent's extras, or an empty Bundle, to the two-argument form. That
 * form reads the global auto-wire mode once and then handles nine keys the same way. An absent key
 * leaves its field alone. For a present key, Default mode keeps the current field value when the
 * read value is null, while Override mode assigns the read value as it is. Any other mode changes
 * nothing, and injectService is empty.
 */
package com.belvivia.moss.contact.select

import android.os.Bundle
import androidx.annotation.Keep
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class SelectContactActivity_Inject : Inject<com.belvivia.moss.contact.select.SelectContactActivity> {

    /**
     * This method is empty, so calling it has no effect on the activity.
     */
    override fun injectService(target: com.belvivia.moss.contact.select.SelectContactActivity) {
    }

    override fun injectAttrValue(target: com.belvivia.moss.contact.select.SelectContactActivity) {
        // A null intent or null extras becomes an empty Bundle, so every containsKey check below
        // fails and every field keeps its value.
        val extras = target.intent?.extras ?: Bundle()
        injectAttrValue(target, extras)
    }

    override fun injectAttrValue(target: com.belvivia.moss.contact.select.SelectContactActivity, bundle: Bundle) {
        // The mode is fetched once per call, so all nine keys are handled under the same mode.
        val autoWireMode = Component.requiredConfig().attrAutoWireMode
        val elementValue0 = "sourcePubkey"
        // Checking the key first means an absent key never touches the field in any mode; for
        // example, an intent without sourcePubkey keeps the activity's existing value.
        if (ParameterSupport.containsKey(bundle, elementValue0)) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    // A present key whose value reads as null falls back to the current field, so
                    // the assignment leaves it unchanged.
                    val realValue = (ParameterSupport.getString(bundle, elementValue0) ?: target.sourcePubkey)
                    target.sourcePubkey = realValue
                }
                AttrAutoWireMode.Override -> {
                    // Override assigns whatever was read, so a present key with a null value
                    // clears sourcePubkey.
                    val realValue = ParameterSupport.getString(bundle, elementValue0)
                    target.sourcePubkey = realValue
                }
                else -> {}
            }
        }
        val elementValue1 = "selectedPubkeys"
        if (ParameterSupport.containsKey(bundle, elementValue1)) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    // The same Default rule applies to the String array: a null read keeps the
                    // current selectedPubkeys.
                    val realValue = (ParameterSupport.getStringArray(bundle, elementValue1) ?: target.selectedPubkeys)
                    target.selectedPubkeys = realValue
                }
                AttrAutoWireMode.Override -> {
                    // The !! makes a null read throw NullPointerException instead of assigning
                    // null, unlike the Override branches for the nullable fields.
                    val realValue = ParameterSupport.getStringArray(bundle, elementValue1)!!
                    target.selectedPubkeys = realValue
                }
                else -> {}
            }
        }
        val elementValue2 = "groupId"
        if (ParameterSupport.containsKey(bundle, elementValue2)) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    val realValue = (ParameterSupport.getString(bundle, elementValue2) ?: target.groupId)
                    target.groupId = realValue
                }
                AttrAutoWireMode.Override -> {
                    val realValue = ParameterSupport.getString(bundle, elementValue2)
                    target.groupId = realValue
                }
                else -> {}
            }
        }
        val elementValue3 = "selectAction"
        if (ParameterSupport.containsKey(bundle, elementValue3)) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    val realValue = (ParameterSupport.getString(bundle, elementValue3) ?: target.selectAction)
                    target.selectAction = realValue
                }
                AttrAutoWireMode.Override -> {
                    val realValue = ParameterSupport.getString(bundle, elementValue3)
                    target.selectAction = realValue
                }
                else -> {}
            }
        }
        val elementValue4 = "type"
        if (ParameterSupport.containsKey(bundle, elementValue4)) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    // The Int read is treated as nullable; when it is null, the current type is
                    // kept.
                    val realValue = (ParameterSupport.getInt(bundle, elementValue4) ?: target.type)
                    target.type = realValue
                }
                AttrAutoWireMode.Override -> {
                    // As with selectedPubkeys, a null Int read throws here rather than being
                    // assigned.
                    val realValue = ParameterSupport.getInt(bundle, elementValue4)!!
                    target.type = realValue
                }
                else -> {}
            }
        }
        val elementValue5 = "shareText"
        if (ParameterSupport.containsKey(bundle, elementValue5)) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    val realValue = (ParameterSupport.getString(bundle, elementValue5) ?: target.shareText)
                    target.shareText = realValue
                }
                AttrAutoWireMode.Override -> {
                    val realValue = ParameterSupport.getString(bundle, elementValue5)
                    target.shareText = realValue
                }
                else -> {}
            }
        }
        val elementValue6 = "shareUris"
        if (ParameterSupport.containsKey(bundle, elementValue6)) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    // The Uri list is read as a parcelable ArrayList; a null read keeps the
                    // previous shareUris.
                    val realValue = (ParameterSupport.getParcelableArrayList<android.net.Uri>(bundle, elementValue6) ?: target.shareUris)
                    target.shareUris = realValue
                }
                AttrAutoWireMode.Override -> {
                    val realValue = ParameterSupport.getParcelableArrayList<android.net.Uri>(bundle, elementValue6)
                    target.shareUris = realValue
                }
                else -> {}
            }
        }
        val elementValue7 = "shareOfficeArticle"
        if (ParameterSupport.containsKey(bundle, elementValue7)) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    val realValue = (ParameterSupport.getParcelable<OfficeAccountArticleShareInfo>(bundle, elementValue7) ?: target.shareOfficeArticle)
                    target.shareOfficeArticle = realValue
                }
                AttrAutoWireMode.Override -> {
                    // Override writes the parcelable even when it is null, so a present key with
                    // no readable value clears shareOfficeArticle.
                    val realValue = ParameterSupport.getParcelable<OfficeAccountArticleShareInfo>(bundle, elementValue7)
                    target.shareOfficeArticle = realValue
                }
                else -> {}
            }
        }
        val elementValue8 = "shareOfficeAccount"
        if (ParameterSupport.containsKey(bundle, elementValue8)) {
            when (autoWireMode) {
                AttrAutoWireMode.Default -> {
                    val realValue = (ParameterSupport.getParcelable<OfficeAccountShareInfo>(bundle, elementValue8) ?: target.shareOfficeAccount)
                    target.shareOfficeAccount = realValue
                }
                AttrAutoWireMode.Override -> {
                    // This is the last key handled; a new launch field needs another block of this
                    // same shape.
                    val realValue = ParameterSupport.getParcelable<OfficeAccountShareInfo>(bundle, elementValue8)
                    target.shareOfficeAccount = realValue
                }
                else -> {}
            }
        }
    }
}
