/*
 * Shows the confirm-request screen for a pubkey supplied by the router. Text listeners copy the
 * alias, tags and remarks inputs into fields. The toolbar's confirm action shows loading and
 * passes the pubkey, alias and remarks to the view model's confirm. Setup also starts the info
 * load and the data load in separate coroutines and observes the contact.
 */
package com.belvivia.moss.contact.add

import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.contact.add.vm.ConfirmFriendVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.ConfirmFriendBinding
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import app.viewmodel.viewModelForN

class ConfirmFriendActivity : BaseActivity2<ConfirmFriendVM, ConfirmFriendBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0

        /** The toolbar confirm step: sends the request for the injected pubkey, if any. */
        @JvmStatic
        fun handleConfirm(activity: ConfirmFriendActivity) {
            activity.pubkey?.let {
                activity.setLoading(true)
                // Uses alias and remarks as last copied by the text listeners in setupViews.
                activity.getViewModel().confirm(it, activity.alias, activity.remarks)
            }
        }
    }

    override fun createViewModel(): ConfirmFriendVM {
        val ownerProducer = { this }
        return viewModelForN(this, ConfirmFriendVM::class) { ownerProducer().viewModelStore }.value
    }

    override fun createBinding(): ConfirmFriendBinding = ConfirmFriendBinding.inflate(layoutInflater)

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    /**
     * These start empty, so confirming with untouched inputs passes empty strings.
     */
    var alias = ""
    var remarks = ""
    var tags = ""

    override fun setupViews() {
        getBinding().toolbar.apply {
            // The second lambda repeats the steps of handleConfirm, and with no pubkey it does
            // nothing.
            setTitleResNoDivider(R.string.confirm_request_title, {
                finish()
            }, {
                pubkey?.let {
                    setLoading(true)
                    getViewModel().confirm(it, alias, remarks)
                }
            })
            setConfirmEnable(true)
        }

        getBinding().alias.addTextChangedListener { s ->
            alias = s.toString()
        }
        getBinding().tags.addTextChangedListener { s ->
            tags = s.toString()
        }
        getBinding().remarks.addTextChangedListener { s ->
            remarks = s.toString()
        }


        // Both loads run as separate lifecycleScope coroutines, so they proceed at the same time
        // and are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            ConfirmFriendInfoLauncher(this@ConfirmFriendActivity).launch()
        }

        lifecycleScope.launch {
            loadDataCoroutine()
        }

        pubkey?.let { getViewModel().observeContact(this, it) }
    }
}
