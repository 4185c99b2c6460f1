/*
 * Dialog fragment for deleting the conversation named by pubkey. It is backed by a
 * ConversationDeleteVM kept in this fragment's own ViewModelStore. setUpListeners starts a loading
 * coroutine in the lifecycle scope, binds cancel to dismiss and delete to the view model, and
 * registers a scoped listener that holds the view model and the key.
 */
package com.belvivia.moss.home.conversation.profile

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import dialogs.BaseVmBindingDialogFragment as BaseBindingDialogFragment
import com.belvivia.moss.base.observer.ListenerRegistry
import com.belvivia.moss.home.conversation.profile.vm.ConversationDeleteListener
import com.belvivia.moss.home.conversation.profile.vm.ConversationDeleteVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.RecyclerItemResultNoBinding
import kotlinx.coroutines.launch
import app.viewmodel.viewModelForG

class ConversationDeleteSheetFragment : BaseBindingDialogFragment<ConversationDeleteVM, RecyclerItemResultNoBinding>() {

    /**
     * ConversationDeleteSheetFragment_Inject copies this from the arguments' "pubkey" entry.
     */
    @AttrValueAutowiredAnno
    var pubkey: String? = null

    override fun createBinding(): ViewBinding = RecyclerItemResultNoBinding.inflate(layoutInflater)

    override fun createViewModel(): ConversationDeleteVM {
        val ownerProducer = { this }
        return viewModelForG(ConversationDeleteVM::class) { ownerProducer().viewModelStore }.value
    }

    override fun setUpListeners() {
        lifecycleScope.launch {
            LoadDataCoroutine(this@ConversationDeleteSheetFragment)
        }

        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnDelete.setOnClickListener { 
            // Copying the mutable property into a local allows the null check. A tap with no
            // pubkey does nothing.
            val pubkey = pubkey
            pubkey?.let {
                viewModel.deleteConversation(pubkey)
            }
        }
        // The key is read once, at registration. A null pubkey is passed as an empty string, and
        // later changes to the property are not seen by this listener.
        ListenerRegistry.registerScopedListener(this, ConversationDeleteListener(viewModel, pubkey ?: ""))
    }


    companion object
}
