/*
 * Copies navigation arguments from a Bundle into the public fields of a ContactListFragment. The
 * one-argument injectAttrValue reads the fragment's own arguments and hands them to the
 * two-argument overload. That overload checks eleven keys in turn and uses the component library's
 * global auto-wire mode to decide how a present key is written. A key absent from the bundle
 * leaves its field unchanged, so values the fragment already holds survive. injectService does
 * nothing for this target.
 */
package com.belvivia.moss.contact

import android.os.Bundle
import androidx.annotation.Keep
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@ComponentGeneratedAnno
class ContactListFragment_Inject : Inject<ContactListFragment> {

    override fun injectService(target: ContactListFragment) {

    }

    override fun injectAttrValue(target: ContactListFragment) {
        // A fragment created without arguments has null arguments. The empty Bundle makes every
        // containsKey check below fail, so no field is touched.
        val targetBundle = target.arguments ?: Bundle()
        return injectAttrValue(target, targetBundle)
    }

    override fun injectAttrValue(target: ContactListFragment, bundle: Bundle) {
        // The mode is read once, so all eleven keys below are handled under the same mode.
        val mode = Component.requiredConfig().attrAutoWireMode
        // Every key follows the same pattern. In Default mode, a value that reads back as null
        // keeps the field's current value. In Override mode, the value read is written as is. Any
        // other mode leaves the field alone. Example: if the bundle maps "isHome" to null, Default
        // keeps target.isHome, while Override reaches the !! below.
        if (ParameterSupport.containsKey(bundle, "isHome")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.isHome = ParameterSupport.getBoolean(bundle, "isHome") ?: target.isHome
                }
                AttrAutoWireMode.Override -> {
                    // In Override mode a present "isHome" must read back as a non-null Boolean. A
                    // null result makes the !! throw a NullPointerException instead of assigning.
                    target.isHome = ParameterSupport.getBoolean(bundle, "isHome")!!
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "type")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.type = ParameterSupport.getInt(bundle, "type") ?: target.type
                }
                AttrAutoWireMode.Override -> {
                    // The same non-null rule applies to the Int field "type" in Override mode.
                    target.type = ParameterSupport.getInt(bundle, "type")!!
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "sourcePubkey")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.sourcePubkey = ParameterSupport.getString(bundle, "sourcePubkey") ?: target.sourcePubkey
                }
                AttrAutoWireMode.Override -> {
                    // For String fields, Override assigns the nullable result directly, so a
                    // present key with a null value clears sourcePubkey. Default would keep the
                    // old value instead.
                    target.sourcePubkey = ParameterSupport.getString(bundle, "sourcePubkey")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "groupId")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.groupId = ParameterSupport.getString(bundle, "groupId") ?: target.groupId
                }
                AttrAutoWireMode.Override -> {
                    target.groupId = ParameterSupport.getString(bundle, "groupId")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "insets")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    // getFragment in ContactPageServiceImpl builds this array in left, top, right,
                    // bottom order.
                    target.insets = ParameterSupport.getIntArray(bundle, "insets") ?: target.insets
                }
                AttrAutoWireMode.Override -> {
                    target.insets = ParameterSupport.getIntArray(bundle, "insets")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "selectAction")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.selectAction = ParameterSupport.getString(bundle, "selectAction") ?: target.selectAction
                }
                AttrAutoWireMode.Override -> {
                    target.selectAction = ParameterSupport.getString(bundle, "selectAction")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "shareText")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.shareText = ParameterSupport.getString(bundle, "shareText") ?: target.shareText
                }
                AttrAutoWireMode.Override -> {
                    target.shareText = ParameterSupport.getString(bundle, "shareText")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "shareUris")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    // In Override mode a missing list value sets shareUris to null rather than
                    // keeping the existing list.
                    target.shareUris = ParameterSupport.getParcelableArrayList(bundle, "shareUris") ?: target.shareUris
                }
                AttrAutoWireMode.Override -> {
                    target.shareUris = ParameterSupport.getParcelableArrayList(bundle, "shareUris")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "fromSearch")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.fromSearch = ParameterSupport.getBoolean(bundle, "fromSearch") ?: target.fromSearch
                }
                AttrAutoWireMode.Override -> {
                    // In Override mode "fromSearch" must read back as a non-null Boolean, as with
                    // "isHome".
                    target.fromSearch = ParameterSupport.getBoolean(bundle, "fromSearch")!!
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "shareOfficeArticle")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    // The explicit type argument makes the read expect an
                    // OfficeAccountArticleShareInfo parcel for this key.
                    target.shareOfficeArticle = ParameterSupport.getParcelable<OfficeAccountArticleShareInfo>(bundle, "shareOfficeArticle") ?: target.shareOfficeArticle
                }
                AttrAutoWireMode.Override -> {
                    target.shareOfficeArticle = ParameterSupport.getParcelable<OfficeAccountArticleShareInfo>(bundle, "shareOfficeArticle")
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "shareOfficeAccount")) {
            when (mode) {
                AttrAutoWireMode.Default -> {
                    target.shareOfficeAccount = ParameterSupport.getParcelable<OfficeAccountShareInfo>(bundle, "shareOfficeAccount") ?: target.shareOfficeAccount
                }
                AttrAutoWireMode.Override -> {
                    target.shareOfficeAccount = ParameterSupport.getParcelable<OfficeAccountShareInfo>(bundle, "shareOfficeAccount")
                }
                else -> {}
            }
        }
    }

}
