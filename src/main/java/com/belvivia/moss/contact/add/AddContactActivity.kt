/*
 * Builds the add-contact screen, with a toolbar whose back action finishes it, a search field that
 * opens the contact search component, the signed-in user's npub with a copy button, and two
 * scanner entry points. The qrCode and scan views both start the barcode scanner. Each passes any
 * non-null result to parseInviteCodeLauncher, then calls the function it returns with the 8 dp
 * value.
 */
package com.belvivia.moss.contact.add

import android.widget.TextView
import android.os.Bundle
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.sdk.model.getStr
import com.xiaojinzi.component.anno.RouterAnno
import databinding.ActivityAddContactBinding
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity

@Suppress("SetTextI18n")
@RouterAnno(path = "/add")
class AddContactActivity : BaseActivity<ActivityAddContactBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding(): ActivityAddContactBinding = ActivityAddContactBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化 Toolbar
        getBinding().toolbar.setTitleResAndAction(R.string.add_contacts_title, true) {
            finish()
        }
        // 搜索拉起输入框
        getBinding().search.apply {
            (this as TextView).setHint(R.string.contacts_search_bar_desc)
            setOnClickListener {
                startComponent(UserRoute.SEARCH_CONTACT, title = getString(R.string.add_contacts_title))
            }
        }
        // copy my pubkey
        val user = UserManager.getCurrentUser()
        // With no signed-in user, the pubkey label and copy button stay as the layout defines
        // them.
        user?.let {
            getBinding().pubkey.text = "${getString(R.string.contact_tab_my_pubkey)}: ${it.npub}"
            getBinding().pubkeyCopy.apply {
                copyText = it.npub
                defaultIcon = R.drawable.ic_add_contact_copy
                setImageResource(R.drawable.ic_add_contact_copy)
            }
        }
        // scan
        getBinding().scan.setTitleContentIcon(R.drawable.ic_qrcode, R.string.contact_tab_scan_qr_code.getStr(), "")
        // Both values are computed once here: 8 dp goes to both scan callbacks and is the scan
        // row's vertical padding, and 16 dp is its horizontal padding.
        val padding1 = DisplayUnits.dpToPx(8)
        val padding2 = DisplayUnits.dpToPx(16)

        getBinding().qrCode.setOnClickListener {
            // A null scan result is dropped without any feedback.
            BarcodeScanner.createScanCompat(this) { resultString ->
                resultString?.let {
                    parseInviteCodeLauncher(it)(padding1)
                }
            }
        }

        getBinding().scan.setPadding(padding2, padding1, padding2, padding1)
        getBinding().scan.setOnClickListener {
            BarcodeScanner.createScanCompat(this) { resultString ->
                resultString?.let {
                    parseInviteCodeLauncher(it)(padding1)
                }
            }
        }
    }



}
