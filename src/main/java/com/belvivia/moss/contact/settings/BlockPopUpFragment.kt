/*
 * Shows a confirmation dialog for blocking the contact whose pubkey comes in the arguments, with
 * its view model taken from a store built around this dialog. Pressing block asks the view model
 * to block that key and closes the dialog, while cancel just closes it. Every dismissal then posts
 * a fragment result to the parent fragment manager that says whether block was chosen.
 */
package com.belvivia.moss.contact.settings

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.contact.settings.vm.BlockViewModel
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.BlockPopUpBinding
import dialogs.BaseVmBindingDialogFragment
import kotlinx.coroutines.launch
import app.viewmodel.viewModelForG

/**
 * 好友设置-拉黑弹窗
 */
class BlockPopUpFragment : BaseVmBindingDialogFragment<BlockViewModel, BlockPopUpBinding>() {

    override fun createBinding(): ViewBinding =
        BlockPopUpBinding.inflate(layoutInflater)

    override fun createViewModel(): BlockViewModel {
        val ownerProducer = BlockPopUpOwnerProvider(this)
        return viewModelForG(BlockViewModel::class, BlockPopUpStoreProvider(ownerProducer)).value
    }

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    /**
     * Stays false unless the block button was pressed, so cancel or any other way of dismissing
     * reports false.
     */
    var block: Boolean = false

    override fun setUpListeners() {
        lifecycleScope.launch {
            loadData(this@BlockPopUpFragment)
        }
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        // With a null pubkey the block button gets no listener and tapping it does nothing.
        pubkey?.let { pubkey ->
            binding.btnBlock.setOnClickListener {
                // Set before dismissing because onDismiss reads it to build the result.
                block = true
                viewModel.block(pubkey, true)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        parentFragmentManager.setFragmentResult("block_pop_up_request", Bundle().apply {
            putBoolean("is_block", block)
        })
    }

    companion object {}
}
