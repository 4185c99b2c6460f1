/*
 * Fills the six autowired fields of ForwardMessageFragment from its arguments Bundle, one key at a
 * time, under the configured auto-wire mode. The one-argument overload uses an empty Bundle when
 * the fragment has no arguments, so no field changes in that case. Each key is read with the
 * getter that matches its field type: strings for shareText and action, parcelable lists for
 * shareUris and rooms, and single parcelables for the two office-account objects.
 */
package com.belvivia.moss.home.conversation

import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class ForwardMessageFragment_Inject : Inject<ForwardMessageFragment> {
    override fun injectService(target: ForwardMessageFragment) {
    }

    override fun injectAttrValue(target: ForwardMessageFragment) {
        var targetBundle = target.arguments ?: Bundle()
        injectAttrValue(target, targetBundle)
    }

    override fun injectAttrValue(target: ForwardMessageFragment, targetBundle: Bundle) {
        // The config is read once per call, so all six fields follow the same mode.
        val config = Component.requiredConfig()
        val mode = config.attrAutoWireMode
        // If the key is absent, the field is left untouched in every mode. The same holds for each
        // block below.
        if (ParameterSupport.containsKey(targetBundle, "shareText")) {
            when(mode) {
                // In Default mode a null result keeps the field's existing value.
                AttrAutoWireMode.Default -> target.shareText = ParameterSupport.getString(targetBundle, "shareText") ?: target.shareText
                // In Override mode the result is assigned as it is, so null clears the field.
                AttrAutoWireMode.Override -> target.shareText = ParameterSupport.getString(targetBundle, "shareText")
                else -> {}
            }
        }

        if (ParameterSupport.containsKey(targetBundle, "action")) {
            when(mode) {
                AttrAutoWireMode.Default -> target.action = ParameterSupport.getString(targetBundle, "action") ?: target.action
                AttrAutoWireMode.Override -> target.action = ParameterSupport.getString(targetBundle, "action")
                else -> {}
            }
        }

        if (ParameterSupport.containsKey(targetBundle, "shareUris")) {
            when(mode) {
                // The type argument sets the element type the list is read as. The keys must match
                // the field names used as argument keys.
                AttrAutoWireMode.Default -> target.shareUris = ParameterSupport.getParcelableArrayList<Uri>(targetBundle, "shareUris") ?: target.shareUris
                AttrAutoWireMode.Override -> target.shareUris = ParameterSupport.getParcelableArrayList<Uri>(targetBundle, "shareUris")
                else -> {}
            }
        }

        if (ParameterSupport.containsKey(targetBundle, "rooms")) {
            when(mode) {
                AttrAutoWireMode.Default -> target.rooms = ParameterSupport.getParcelableArrayList<SelectConversationRoom>(targetBundle, "rooms") ?: target.rooms
                AttrAutoWireMode.Override -> target.rooms = ParameterSupport.getParcelableArrayList<SelectConversationRoom>(targetBundle, "rooms")
                else -> {}
            }
        }

        if (ParameterSupport.containsKey(targetBundle, "shareOfficeArticle")) {
            when(mode) {
                // Single parcelables follow the same rules: null keeps the value in Default mode
                // and clears it in Override mode.
                AttrAutoWireMode.Default -> target.shareOfficeArticle = ParameterSupport.getParcelable<OfficeAccountArticleShareInfo>(targetBundle, "shareOfficeArticle") ?: target.shareOfficeArticle
                AttrAutoWireMode.Override -> target.shareOfficeArticle = ParameterSupport.getParcelable<OfficeAccountArticleShareInfo>(targetBundle, "shareOfficeArticle")
                else -> {}
            }
        }

        // Last field. After this block, fields whose keys were absent keep whatever values they
        // had before the call.
        if (ParameterSupport.containsKey(targetBundle, "shareOfficeAccount")) {
            when(mode) {
                AttrAutoWireMode.Default -> target.shareOfficeAccount = ParameterSupport.getParcelable<OfficeAccountShareInfo>(targetBundle, "shareOfficeAccount") ?: target.shareOfficeAccount
                AttrAutoWireMode.Override -> target.shareOfficeAccount = ParameterSupport.getParcelable<OfficeAccountShareInfo>(targetBundle, "shareOfficeAccount")
                else -> {}
            }
        }

    }

}
