/*
 * Lets the user choose how long messages in a conversation last before burning, either from preset
 * durations in the cached burn config or as a custom value entered through BurnCustomTTLFragment.
 * The values pubkey, burnTTLType, ttl and isGroup arrive as intent extras written by
 * IntentBuilder. List taps and the dialog result then rewrite ttl and burnTTLType in place. The
 * toolbar's confirm action sends the current pair through the view model after relationship and
 * network checks, and the screen closes only on success. A listener registered in NostrListenerHub
 * under this activity's hash code is removed by a lifecycle observer keyed the same way.
 */
package com.belvivia.moss.home.conversation.profile

import base.BaseActivity2
import android.content.Intent
import android.os.Bundle
import orzs.faawt.ckj_20260322175801.R
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.ListenerRemovalObserverThree
import com.belvivia.moss.base.observer.NostrListenerHub
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.home.adapter.HomeAdapterActions
import com.belvivia.moss.home.conversation.profile.vm.BurnTTLSettingListener
import com.belvivia.moss.home.conversation.profile.vm.BurnTTLSettingVM
import com.belvivia.moss.home.model.BurnCustomTTL
import com.belvivia.moss.home.model.BurnTTL
import com.belvivia.moss.home.model.BurnTime
import com.belvivia.moss.sdk.cache.ConfigCache
import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig
import com.belvivia.moss.sdk.nostr.model.BurnTTLType
import com.belvivia.moss.sdk.util.NetworkUtils
import com.hjq.toast.Toaster
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.ActivityBurnSettingBinding
import app.repo.ContactRelationshipRepository
import app.viewmodel.viewModelForN

class BurnTTLSettingActivity : BaseActivity2<BurnTTLSettingVM, ActivityBurnSettingBinding>() {

    object IntentBuilder {
        /**
         * The extra keys match the autowired field names below, which is how the injector finds
         * them.
         */
        fun createIntent(
            from: ConversationProfileActivity,
            otherUserPubkey: String?,
            isGroup: Boolean,
            burnTTLType: Int,
            ttl: Long,
        ): Intent {
            return ActivityIntents.Builder().apply {
                setTargetClass(from, BurnTTLSettingActivity::class.java)
            }.intent.putExtra("pubkey", otherUserPubkey).putExtra("burnTTLType", burnTTLType)
                .putExtra("ttl", ttl).putExtra("isGroup", isGroup)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    @AttrValueAutowiredAnno
    var burnTTLType: Int = BurnTTLType.DEFAULT.value

    @AttrValueAutowiredAnno
    var ttl: Long = 0

    @AttrValueAutowiredAnno
    var isGroup: Boolean = false

    /**
     * A blocked or deleted relationship, or no network, stops the method before any request is
     * sent; otherwise loading shows until one of the callbacks hides it, and only the success
     * callback closes the screen.
     */
    fun submitBurnSettings() {
        // 对方 pubkey
        val otherPubkey = pubkey

        // 若已拉黑（blocked）或仍在黑名单（deleted），则提示无法继续
        val relationship = ContactRelationshipRepository.instance.findRelationship(
            otherPubkey,
            UserManager.getCurrentUser()?.pubkey
        )
        if (relationship != null && (relationship.blocked || relationship.deleted)) {
            AlertDialogFragment.AlertDialogFactory.newInstance(
                null,
                R.string.chat_disappear_msg_relationship_error_popup_content,
                null,
                R.string.crypto_wallet_general_i_got_it_btn
            ).show(supportFragmentManager, "AlertDialogFragment")
            return
        }

        // 检查网络
        if (!NetworkUtils.checkNetworkConnected()) {
            Toaster.show(R.string.toast_network_error)
            return
        }
        showLoading(true)

        viewModel.sendBurnConfig(
            otherPubkey,
            BurnTTLConfig(
                burnTTLType = burnTTLType,
                ttl = ttl
            ),
            isGroup,
            {
                showLoading(false)
                finish()
            },
            {
                showLoading(false)
            }
        )
    }

    override fun createBinding(): ActivityBurnSettingBinding {
        return ActivityBurnSettingBinding.inflate(layoutInflater)
    }

    override fun setupViews() {

        // Both the registration and the removal observer use hashCode().toString(), so the two
        // keys must stay identical for the listener to be dropped.
        val burnTTLSettingListener = BurnTTLSettingListener(viewModel, this).also {
            NostrListenerHub.putListener(hashCode().toString(), it)
        }
        // Auto-remove when this Activity is destroyed
        this.lifecycle.addObserver(ListenerRemovalObserverThree(hashCode().toString()))

        binding.burnSettingToolbar.setTitleResWithDivider(
            R.string.chat_disappear_msg_generic_name,
            { finish() },
            { submitBurnSettings() }
        )
        binding.burnSettingToolbar.setConfirmEnable(true)

        val burnConfig = ConfigCache.burnConfig.value
        val items = ArrayList<BurnTime>()
        burnConfig.defaultTimes.forEach {
            // A preset is selected only when it equals ttl and the type is DEFAULT; for example,
            // presets 60 and 300 with ttl 300 and type DEFAULT select the second row.
            items.add(BurnTTL(it.ttl, (this.ttl == it.ttl) && BurnTTLType.valueOfType(burnTTLType) == BurnTTLType.DEFAULT))

        }
        val hasSelectedDefault = items.any { it.isSelected }

        // The custom row is always last. If no preset matched (for example, type CUSTOM with ttl
        // 300), it carries the current ttl and is selected; otherwise it starts unselected at 300.
        if (!hasSelectedDefault) {
            items.add(BurnCustomTTL(this.ttl, true))
        } else {
            // A default time is selected
            items.add(BurnCustomTTL(300))
        }

        binding.burnSettingRecycler.grid(1)
            .divider { setDivider(1) }
            .setup {
                addType<BurnTTL>(R.layout.item_burn_setting)
                addType<BurnCustomTTL>(R.layout.item_burn_custom_setting)
                onBind { HomeAdapterActions(1)(this) }
                // A preset tap switches the type to DEFAULT at once, while the custom row switches
                // to CUSTOM only when the dialog returns a value.
                onClick(R.id.item_burn_ttl) {
                    // A preset time was picked
                    burnTTLType = BurnTTLType.DEFAULT.value
                    updateSelection(this)
                }
                onClick(R.id.item_burn_custom_ttl) {
                    showCustomTtlDialog(items, this)
                }
            }.models = items
    }

    /**
     * Clears isSelected on the shared item objects, marks the tapped one, copies its ttl into the
     * activity field and redraws the whole list.
     */
    fun BindingAdapter.updateSelection(holder: BindingAdapter.BindingViewHolder) {

        (models?.toMutableList())?.apply {
            forEachIndexed { index, any ->
                if (any is BurnTime) {
                    any.isSelected = false
                }
                this.set(index, any)
            }
        }
        val burnItem = holder.getModel<Any?>() as? BurnTime
        if (burnItem?.isSelected == true) return
        burnItem?.isSelected = true
        if (burnItem != null) {
            ttl = burnItem.ttl
        }

        notifyDataSetChanged()
    }

    fun BindingAdapter.showCustomTtlDialog(items: ArrayList<BurnTime>, holder: BindingAdapter.BindingViewHolder) {
        // The custom row is selected first so that ttl holds its value and seeds the dialog.
        updateSelection(holder)
        val args = Bundle().apply { putLong("ttl", this@BurnTTLSettingActivity.ttl) }
        BurnCustomTTLFragment().apply {
            arguments = args
            show(supportFragmentManager, "BurnCustomTTLFragment")
        }
        // The fragment is shown on supportFragmentManager, which is its parentFragmentManager, so
        // its result reaches this listener. Registering again replaces the earlier listener for
        // the key, and the activity as owner drops it when destroyed.
        supportFragmentManager.setFragmentResultListener(
            BurnCustomTTLFragment.REQUEST_KEY,
            this@BurnTTLSettingActivity
        ) { requestKey, bundle ->
            ttl = bundle.getLong(BurnCustomTTLFragment.KEY_TTL)
            // 不再是预设的时间
            burnTTLType = BurnTTLType.CUSTOM.value
            items.forEach { burnTime ->
                if (burnTime is BurnCustomTTL) {
                    burnTime.ttl = ttl
                }
            }
            // Reassigning the models makes the adapter show the custom row's new ttl.
            holder.adapter.models = items
        }
    }

    override fun createViewModel(): BurnTTLSettingVM {
        // The view model is scoped to this activity's own ViewModelStore.
        val ownerProducer = { this }
        return viewModelForN(this, BurnTTLSettingVM::class) { ownerProducer().viewModelStore }.value
    }
}
