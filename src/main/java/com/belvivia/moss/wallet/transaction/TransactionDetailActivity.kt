/*
 * Shows one transaction's details in one of four modes, picked by which intent extras are present:
 * a withdrawal to confirm, a withdrawal in progress, a transfer just submitted, or a general
 * detail looked up by id. The autowired fields are filled from the launching intent's extras, and
 * setupViews reads them to choose the mode. The first non-null of withdrawInformation,
 * withdrawingInformation and transferSuccessInformation wins, and only when all three are null are
 * id and type used. In confirm mode, Success states from the view model's detailInput lead into
 * the PIN or 2FA step. The companion builds the intents that open this screen.
 */
package com.belvivia.moss.wallet.transaction

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.dp
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckAmountData
import com.belvivia.moss.wallet.model.CheckWithdrawAmountReq
import com.belvivia.moss.wallet.model.WithdrawalReq
import com.belvivia.moss.wallet.spi.WithdrawalService
import com.xiaojinzi.component.impl.service.service
import pin.PinLauncher
import redpacket.AuthMethod
import redpacket.PinRequester
import com.belvivia.moss.wallet.model.TransferSuccessInformation
import com.belvivia.moss.wallet.model.WithdrawInformation
import com.belvivia.moss.wallet.model.WithdrawingInformation
import com.belvivia.moss.wallet.transaction.vm.TransactionDetailViewModel
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import databinding.TransactionDetailBinding
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import base.BaseActivity2
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForN
import app.usercache.WalletConfigCache
import app.wallet.ui.RedPacketDetailBinder

/**
 * Registered under the router path /transaction; each autowired field takes the extra with the
 * same key.
 */
@RouterAnno(path = "/transaction")
class TransactionDetailActivity : BaseActivity2<TransactionDetailViewModel, TransactionDetailBinding>() {

    /**
     * Used only in the general mode, where it is passed to viewModel.cancelTransaction, even when
     * null.
     */
    @AttrValueAutowiredAnno
    var id: String?=null

    /**
     * Compared with TYPE_TRANSACTION_LIST to pick the toolbar title; any other value, null
     * included, gets the transfer-info title.
     */
    @AttrValueAutowiredAnno
    var type: String?=null

    @AttrValueAutowiredAnno
    var msgId: String?=null

    /**
     * When non-null, confirm mode is used, ahead of the other two information extras.
     */
    @AttrValueAutowiredAnno
    var withdrawInformation: WithdrawInformation?=null

    @AttrValueAutowiredAnno
    var withdrawingInformation: WithdrawingInformation?=null

    @AttrValueAutowiredAnno
    var transferSuccessInformation: TransferSuccessInformation?=null

    /**
     * Assigned at the start of setupViews; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: RedPacketDetailBinder

    /** Key of the chat message this detail was opened from, handed on to the detail rows. */
    val detailKey: String?
        get() = msgId


    /**
     * For example, with insets left 0, top 48, right 0, bottom 32 px, the recycler gets 16dp on
     * the left, top and right and 32 px at the bottom, the root gets top 48, and the returned
     * insets are 0, 0, 0, 0.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        // The root takes the side and top insets, the list keeps the bottom one as padding.
        val pading = 16.dp
        binding.recycler.setPadding(pading,pading,pading,insets.bottom)
        binding.root.setPadding(insets.left, insets.top, insets.right, 0)
        return Insets.of(insets.left, 0, insets.right, 0)
    }


    /**
     * The lambda hands viewModelForN this activity's own viewModelStore to hold the view model.
     */
    override fun createViewModel(): TransactionDetailViewModel {
        return viewModelForN(
            this,
            TransactionDetailViewModel::class
        ) { this.viewModelStore }.value
    }


    override fun setupViews() {
        adapter = RedPacketDetailBinder(this, binding.recycler)
        if(withdrawInformation!=null){
            // Made once per setupViews call, so every Success emission below builds a
            // WithdrawalReq with the same request id.
            val requestId = UUID.randomUUID().toString()
            binding.toolbar.setTitleResAndAction(R.string.crypto_wallet_withdraw_cfm_page_title, true) { finish() }
            withdrawInformation?.let {
               adapter.adapter.models = listOf(it)
            }
            // Both calls are made before the collector starts; the collector only reacts to what
            // detailInput emits afterwards.
            viewModel.reloadDetail()
            viewModel.approveTransaction(withdrawInformation?.currency ?:"",WalletConfigCache.currentWalletSymbol())
            lifecycleScope.launch {
                viewModel.detailInput.collectLatest { state ->
                    val info = withdrawInformation
                    // withdrawInformation is re-read on each emission, and non-Success states are
                    // ignored.
                    if (state is UiState.Success && info != null) {
                        val req = WithdrawalReq(info.withdrawAddress, info.withdrawAmount, requestId, info.currency, info.tokenId, null, null)
                        (service(PinRequester::class, "withdrawal") as WithdrawalService?)
                            ?.register(this@TransactionDetailActivity, req, WithdrawalResultCallback(this@TransactionDetailActivity))
                        // The Success payload must be CheckAmountData here; the cast throws
                        // ClassCastException otherwise.
                        if ((state.data as CheckAmountData).isPassVerify) {
                            // Verified amounts go straight to a 2FA request with an empty second
                            // value; otherwise the PIN screen is launched for "withdrawal".
                            service(PinRequester::class, "withdrawal")
                                ?.request(lifecycleScope, Pair(AuthMethod.TWO_FA, ""), WithdrawalResultCallback(this@TransactionDetailActivity))
                        } else {
                            PinLauncher.launch(this@TransactionDetailActivity, "withdrawal")
                        }
                    }
                }
            }
        }else if (withdrawingInformation!=null){
            binding.toolbar.setTitleResAndAction(R.string.crypto_wallet_withdraw_progress_page_title, true) { finish() }
            withdrawingInformation?.let {
                // walletConfig is set before the models so the in-progress row is bound with it.
                adapter.walletConfig = RemoteConfigUtils.getWalletConfig()
                adapter.adapter.models = listOf(it)
            }
        }else if (transferSuccessInformation!=null){
            // The transfer-success mode has a blank title, no divider, and the container color on
            // both the root layout and the toolbar.
            binding.toolbar.setTitleToggleBack("",true)
            binding.toolbar.hideDivider()
            binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.bg_color_container))
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.bg_color_container))
            transferSuccessInformation?.let {
                adapter.adapter.models = listOf(it)
            }
        }else{
            if (type == TYPE_TRANSACTION_LIST) {
                binding.toolbar.setTitleResAndAction(R.string.crypto_wallet_txs_detail_page_title, true) { finish() }
            } else {
                binding.toolbar.setTitleResAndAction(R.string.crypto_wallet_cct_transfer_info_page_title, true) { finish() }
            }
            // Each loader runs in its own coroutine, so a suspend in one does not hold back the
            // others; lifecycleScope cancels them all when the activity is destroyed.
            lifecycleScope.launch {
                collectDetailWhileCreated()
            }
            lifecycleScope.launch {
                loadDetailData()
            }
            lifecycleScope.launch {
                launchRejectCollect()
            }
            lifecycleScope.launch {
                launchApprovalCollect()
            }
            lifecycleScope.launch {
                LifecycleLoadDataLauncher(this@TransactionDetailActivity).run()
            }
            // lifecycleScope runs on Main.immediate, so each launched block above has run up to
            // its first suspension before this call.
            viewModel.cancelTransaction(id)
        }
    }

    override fun createBinding(): TransactionDetailBinding =
        TransactionDetailBinding.inflate(layoutInflater)

    /**
     * Runs up to three checks in order, and only if none of them stops it does it ask the view
     * model to check the amount. A null profile skips both security checks.
     */
    fun checkSecurityBeforeWithdraw() {
        val userProfileData = UserProfileCache.userProfile
        if (userProfileData != null) {
            // With neither 2FA nor PIN enabled, the setup prompt is shown; its result listener
            // does nothing, so either button only closes the dialog.
            if (!userProfileData.twoFaEnable && !userProfileData.pinCodeEnable) {
                supportFragmentManager.setFragmentResultListener("alert_dialog_request_key", this) { _, _ ->
                }
                AlertDialogFragment.AlertDialogFactory.newInstance(
                    title = R.string.crypto_wallet_withdraw_security_setting_popup_title,
                    message = R.string.crypto_wallet_withdraw_security_setting_popup_content,
                    negativeText = R.string.universal_cancel_button,
                    positiveText = R.string.crypto_wallet_withdraw_security_setting_popup_go_btn,
                    positiveColor = null
                ).show(supportFragmentManager, "AlertDialogFragment")
                return
            }
        }

        // When securityStatus is 2, the cooldown is shown in hours converted from
        // downgradeCooldownSecs, and the withdrawal stops here.
        if (userProfileData != null && userProfileData.securityStatus == 2) {
            supportFragmentManager.setFragmentResultListener("alert_dialog_request_key",this, SwitchDispatcher(11))
            AlertDialogFragment.AlertDialogFactory.newTextInstance(
                title = null,
                message =  getString(R.string.service_general_cooldown_alert_popup_content_android_2, TimeUtils.secondsToHours(userProfileData.downgradeCooldownSecs)),
                negativeText = null,
                positiveText = R.string.universal_done_button
            ).show(supportFragmentManager, "AlertDialogFragment")
            return
        }

        // The check is sent with receivedAmount, not withdrawAmount, and nothing is sent when
        // withdrawInformation is null.
        withdrawInformation?.let {
            viewModel.checkWithdrawAmount(
                CheckWithdrawAmountReq(it.tokenId, it.receivedAmount)
            )
        }
    }

    companion object{
        /**
         * Matched against the type extra in setupViews.
         */
        private const val TYPE_TRANSACTION_LIST="type_transaction_list"
        const val DETAIL_TYPE = 0

        /**
         * The extra keys "id" and "type" match the injector keys that fill the id and type fields.
         */
        fun navigator(activity: BaseActivity2<*,*>,id:String,type:String?): Intent {
            val builder = ActivityIntents.Builder()
            builder.setTargetClass(activity, TransactionDetailActivity::class.java)
            return builder.intent.apply {
                putExtra("id",id)
                putExtra("type",type)
            }
        }

        /**
         * Opens the detail screen for a transfer that was just submitted.
         */
        @JvmStatic
        fun route(context: Context, transferSuccessInformation: TransferSuccessInformation) {
            // Only transferSuccessInformation is put, so setupViews takes the transfer-success
            // mode.
            val builder = ActivityIntents.Builder()
            builder.setTargetClass(context, TransactionDetailActivity::class.java)
            context.startActivity(builder.intent.apply {
                putExtra("transferSuccessInformation", transferSuccessInformation)
            })
        }
    }

}
