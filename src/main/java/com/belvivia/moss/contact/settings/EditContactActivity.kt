/*
 * Lets the user edit a contact's alias and tags for the pubkey passed in the launch extras.
 * setupViews wires the toolbar's back and confirm actions and applies input filters and a shared
 * text watcher to both fields. It also starts two coroutines, one for contact info and one for
 * saving, and asks the view model to observe the contact. Confirm calls saveContact, which turns
 * on loading and submits the fields to the view model.
 */
package com.belvivia.moss.contact.settings

import base.BaseActivity2
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.contact.settings.vm.EditContactVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.EditContactBinding
import kotlinx.coroutines.launch
import app.viewmodel.viewModelForN

/**
 * 好友设置-编辑好友
 */
class EditContactActivity : BaseActivity2<EditContactVM, EditContactBinding>() {

    override fun createBinding(): ViewBinding {
        return EditContactBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): EditContactVM {
        val ownerProducer = ActivityOwnerSupplier(this)
        return viewModelForN(
            this,
            EditContactVM::class,
            ViewModelStoreSupplier(ownerProducer)
        ).value
    }

    @AttrValueAutowiredAnno
    var isFriend: Boolean = false

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    @AttrValueAutowiredAnno
    var name: String? = null

    var avatar: String = ""
    var note: String = ""
    /**
     * Sent as the picture argument on submit and starts out empty.
     */
    var picture: String = ""

    companion object {
        const val DEFAULT_CODE = 0

        fun saveContact(activity: EditContactActivity) {
            // With a null pubkey nothing is submitted and loading is not turned on.
            activity.pubkey?.let { pubkey ->
                val tags = activity.binding.etTags.text.toString()
                // Only the alias is trimmed; the tag text is passed on as typed.
                val alias = activity.binding.etAlias.text.toString().trim()
                activity.setLoading(true)
                activity.viewModel.submit(
                    pubkey,
                    alias,
                    activity.picture,
                    tags.split(",")
                )
            }
        }
    }

    override fun setupViews() {
        binding.toolbar.setTitleResNoDivider(R.string.edit_contacts_title,
            object : Function0<Unit> {
                override fun invoke() {
                    onBackPressedDispatcher.onBackPressed()
                }
            },
            object : Function0<Unit> {
                override fun invoke() {
                    saveContact(this@EditContactActivity)
                }
            }
        )
        // The confirm action is enabled from the start, before either field has been edited.
        binding.toolbar.setConfirmEnable(true)
        // A single watcher instance serves both fields, so edits to the alias or the tags reach
        // the same handler.
        val editTextWatcher = ContactTextWatcher(this)
        ViewUtils.applyInputFilters(binding.etAlias)
        ViewUtils.applyInputFilters(binding.etTags)
        binding.etAlias.addTextChangedListener(editTextWatcher)
        binding.etTags.addTextChangedListener(editTextWatcher)

        // Each launcher runs in its own coroutine so neither waits on the other, and both are
        // cancelled with the activity's lifecycle scope.
        lifecycleScope.launch {
            ContactInfoRepeatLauncher(this@EditContactActivity).launch()
        }
        lifecycleScope.launch {
            ContactSaveRepeatLauncher(this@EditContactActivity).launch()
        }
        // Observation starts only when a pubkey was passed in; otherwise the fields get no contact
        // data from the view model.
        pubkey?.let { pubkey ->
            this.viewModel.observeContact(this, pubkey)
        }
    }
}
