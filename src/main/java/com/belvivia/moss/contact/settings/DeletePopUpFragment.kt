/*
 * Confirms deletion of the contact whose pubkey comes in the arguments, using a view model held in
 * a store built around this dialog. When a pubkey is present, it registers two listeners owned by
 * this dialog and tied to the view model and the key: one on the contact repository and one for
 * relationship events. It also hands the delete button to a ClickHandler. Cancel just closes the
 * dialog.
 */
package com.belvivia.moss.contact.settings

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.observer.ListenerRegistry
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.contact.settings.vm.ContactUpdateListener
import com.belvivia.moss.contact.settings.vm.DeleteContactViewModel
import com.belvivia.moss.contact.settings.vm.RelationshipEventListener
import com.flyjingfish.openimagefulllib.ClickHandler
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.repo.ContactRepo
import databinding.DeletePopUpBinding
import dialogs.BaseVmBindingDialogFragment
import kotlinx.coroutines.launch
import app.viewmodel.viewModelForG

/**
 * 好友设置-删除好友弹窗
 */
class DeletePopUpFragment : BaseVmBindingDialogFragment<DeleteContactViewModel, DeletePopUpBinding>() {

    override fun createBinding(): ViewBinding =
        DeletePopUpBinding.inflate(layoutInflater)

    override fun createViewModel(): DeleteContactViewModel {
        val ownerProducer = DeletePopUpOwnerProvider(this)
        return viewModelForG(DeleteContactViewModel::class, DeletePopUpStoreProvider(ownerProducer)).value
    }

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    override fun setUpListeners() {
        lifecycleScope.launch {
            loadData(this@DeletePopUpFragment)
        }
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        // Without a pubkey neither listener is registered and the delete button gets no handler,
        // so only cancel responds.
        pubkey?.let { pubkey ->
            val viewModel = this.viewModel
            RepoListenerRegistry.registerRepoListener(
                this, ContactRepo, ContactUpdateListener(viewModel, pubkey)
            )
            ListenerRegistry.registerListener(
                this, RelationshipEventListener(viewModel, pubkey)
            )
            // The dialog stays open until the result, whose collector leads back to the main screen.
            binding.btnDelete.setOnClickListener(ClickHandler(6, this, pubkey))
        }
    }

    companion object {}
}
