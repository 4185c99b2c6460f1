/*
 * Routes one callback object to several unrelated screens: the constructor captures a target [b]
 * and an integer selector [a], and each interface method casts [b] to the type its branch expects.
 * Pull-to-load, frame analysis and task completion ignore [a] and always treat [b] as a search
 * screen, a QR scanner or an image proxy. Transaction, fragment-result and window-inset callbacks
 * switch on [a]. A selector paired with an object of the wrong type fails with ClassCastException
 * at the cast, so each creation site must match [a] and [b]. Apart from these two fields, all
 * state lives in the target objects, such as the page counter or the analyzing flag.
 */
package androidx.camera.core.impl

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.core.view.WindowInsetsCompat

import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.contact.newfriends.FriendTabFragment
import com.belvivia.moss.contact.select.SelectContactActivity
import com.belvivia.moss.contact.settings.ProfileSettingsActivity
import com.belvivia.moss.moments.ui.moments.create.CreateMomentsActivity
import com.belvivia.moss.my.profile.MyProfileActivity
import com.belvivia.moss.office_account.OfficeAccountActivity
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.dto.SearchConversationDto
import com.belvivia.moss.sdk.nostr.data.ItemBindingDispatcher
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.search.SearchActivity
import com.belvivia.moss.toolkit.qr.QRScanActivity
import com.belvivia.moss.wallet.model.WalletSignReq
import com.belvivia.moss.wallet.settings.account.delete.WalletDeleteErrorCallback as DeleteAccountAuthCallback
import com.belvivia.moss.wallet.settings.account.delete.WalletDeleteSuccessCallback as DeleteAccountResultCallback
import com.belvivia.moss.wallet.settings.account.delete.DeleteWalletAccountActivity
import com.belvivia.moss.wallet.settings.auth.AgreementFragment
import com.belvivia.moss.wallet.settings.auth.AuthFragment
import com.belvivia.moss.wallet.settings.auth.UserAgreementActivity
import com.belvivia.moss.wallet.settings.auth.UserAgreementClickListener
import com.belvivia.moss.wallet.settings.security.limit.DailyLimitActivity
import com.belvivia.moss.wallet.spi.DeleteWalletAccountService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.tencent.wcdb.core.Handle
import com.tencent.wcdb.core.Transaction
import com.xiaojinzi.component.impl.service.service

import app.repo.ConversationRepository
import app.repo.ConversationTask2
import app.repo.DatabaseExecutor


import redpacket.AuthMethod
import redpacket.PinRequester

import refreshapi.RefreshLayoutApi
import refreshlistener.PullListener


import com.hjq.toast.style.CustomToastStyle

import pin.PinLauncher as VerificationLauncher



import orzs.faawt.ckj_20260322175801.R

/**
 * Callback shared by many call sites; [a] selects the behaviour for the captured [b].
 */
class SwitchingCallback(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : PullListener, OnApplyWindowInsetsListener,
    FragmentResultListener, Transaction, androidx.camera.core.ImageAnalysis.Analyzer,
    OnCompleteListener<Any?> {

    /**
     * Pull-to-load advances the target's page counter and then reruns its search, so any read of
     * page inside search() sees the new value.
     */
    override fun onPull(layout: RefreshLayoutApi) {
        val activity = b as SearchActivity
        activity.page++
        activity.search()
    }

    override fun analyze(image: androidx.camera.core.SettableImageProxy) {
        val width = image.mWidth
        val height = image.mHeight
        val activity = b as QRScanActivity
        // The analyzing flag is cleared after the first frame, so the overlay dimensions are set
        // only once per flag reset.
        if (activity.analyzing) {
            val degrees = image.mImageInfo.getRotationDegrees()
            // Rotations other than 0 and 180 swap the sides; for example, a 640x480 frame at 90
            // degrees sets the overlay to 480x640.
            if (degrees != 0 && degrees != 180) {
                activity.binding.previewOverlay.setImageDimensions(height, width)
            } else {
                activity.binding.previewOverlay.setImageDimensions(width, height)
            }
            activity.analyzing = false
        }
        // Only IllegalArgumentException is caught and logged, so the frame is skipped; any other
        // exception propagates to the caller.
        try {
            activity.barcodeProcessor?.processImage(image, activity.binding.previewOverlay)
        } catch (e: IllegalArgumentException) {
            L.e("Failed to process image. Error: " + e.localizedMessage)
        }
    }

    /**
     * Both branches insert one temp_ids4 row per element. A list of pairs uses each pair's second
     * value, and any other selector casts to a map and uses its values. Single quotes in id and
     * chatId are doubled so the values fit inside SQL string literals, for example O'Neil becomes
     * 'O''Neil'. count is written unquoted.
     */
    override fun insideTransaction(handle: Handle): Boolean {
        when (a) {
            13 -> {
                for (s in b as List<Pair<*, SearchConversationDto>>) {
                    val dto = s.second
                    handle.q("INSERT INTO  temp_ids4 (id,chat_id,count) VALUES ('${dto.id?.replace("'", "''")}','${dto.chatId?.replace("'", "''")}',${dto.count})")
                }
                handle.invalidate()
            }
            else -> {
                for (entry in b as Map<*, SearchConversationDto>) {
                    handle.q("INSERT INTO  temp_ids4 (id,chat_id,count) VALUES ('${entry.value.id?.replace("'", "''")}','${entry.value.chatId?.replace("'", "''")}',${entry.value.count})")
                }
                handle.invalidate()
            }
        }
        // Returns true in both branches however many rows were inserted, including none for an
        // empty collection.
        return true
    }

    /**
     * Cases 8, 9 and 11 check requestKey before acting, while case 7 and the default branch act on
     * the result bundle alone.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (a) {
            7 -> {
                val activity = b as SelectContactActivity
                // The sent toast is shown before the activity finishes, and nothing happens unless
                // isSend is true.
                if (result.getBoolean("isSend")) {
                    val toast = com.hjq.toast.ToastParams()
                    toast.text = getStr(R.string.universal_sent_toast)
                    toast.style = CustomToastStyle(R.layout.layout_toast_done)
                    com.hjq.toast.Toaster.show(toast)
                    activity.finish()
                }
                return
            }
            8 -> {
                val activity = b as ProfileSettingsActivity
                if (requestKey == "block_pop_up_request") {
                    val blocked = result.getBoolean("is_block")
                    activity.binding.svBlock.setChecked(blocked)
                }
                return
            }
            9 -> {
                val dto = b as ConversationItemDto
                // Deletion needs both the matching key and a confirmation. The work is handed to
                // the shared database executor rather than run on the calling thread.
                if ("message_delete_key".equals(requestKey) && result.getBoolean("isConfirm")) {
                    DatabaseExecutor.executor.execute(ConversationTask2(ConversationRepository.instance, dto.id, 0))
                }
                return
            }
            // Selector 10 is rejected here.
            10 -> throw UnsupportedOperationException()

            11 -> {
                val activity = b as MyProfileActivity
                if (requestKey.equals("genderFragment")) {
                    // A missing gender value becomes an empty string before the metadata is
                    // rebuilt and published.
                    val string = result.getString("gender") ?: ""
                    activity.viewModel.publishMetadata(
                        activity.buildUpdatedMetadata(gender = string)
                    )
                }
                return
            }

            20 -> {
                val activity = b as DeleteWalletAccountActivity
                // On a positive answer, the result callback is registered first, whichever
                // authentication path follows. The PinRequester service is looked up twice under
                // the same key.
                if (result.getBoolean("alert_dialog_is_positive_key")) {
                    val req = WalletSignReq(null, null)
                    val userProfile = UserProfileCache.walletProfile
                    val deleteService = service(PinRequester::class, "delete_wallet_account")
                    if (deleteService != null) {
                        (deleteService as DeleteWalletAccountService)
                            .register(activity, req, DeleteAccountResultCallback(activity))
                    }
                    // Only a known profile with neither twoFaEnable nor pinCodeEnable set requests
                    // directly with TWO_FA and an empty value while loading shows. If either flag
                    // is true or the profile is null, the verification screen is launched instead.
                    if (userProfile != null && !userProfile.twoFaEnable && !userProfile.pinCodeEnable) {
                        activity.showLoading(true)
                        val requester = service(PinRequester::class, "delete_wallet_account")
                        requester?.request(
                            activity.lifecycleScope,
                            Pair(AuthMethod.TWO_FA, ""),
                            DeleteAccountAuthCallback(activity)
                        )
                    } else {
                        VerificationLauncher.launch(activity, "delete_wallet_account")
                    }
                }
                return
            }

            // Selector 21 is rejected here.
            21 -> throw UnsupportedOperationException()

            else -> {
                // The default branch treats any other selector as the daily-limit screen and
                // closes it on a positive answer.
                val activity = b as DailyLimitActivity
                if (result.getBoolean("alert_dialog_is_positive_key")) {
                    activity.finish()
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (a) {
            6 -> {
                val fragment = b as FriendTabFragment
                // Only the bottom inset is applied, as list padding, and the other three sides are
                // reset to zero.
                val systemBars = insets.getInsets(519)
                fragment.binding.recyclerView.setPadding(0, 0, 0, systemBars.bottom)
                return insets
            }
            12 -> {
                val activity = b as OfficeAccountActivity
                val safeInsets = insets.getInsets(519)
                // Pixel insets are converted to dp before they are stored. The new state is then
                // posted to the page under the safeInsets key, so it follows every insets change.
                activity.safeArea = Rect(
                    DisplayUnits.pxToDp(safeInsets.left),
                    DisplayUnits.pxToDp(safeInsets.top),
                    DisplayUnits.pxToDp(safeInsets.right),
                    DisplayUnits.pxToDp(safeInsets.bottom)
                )
                L.d("安全区变化: ${activity.safeArea}")
                activity.postMessage(
                    activity.buildWebState(),
                    "safeInsets"
                )
                return insets
            }

            else -> {
                // The captured view supplies only resources; the margin is applied to the view the
                // listener is attached to.
                val anchor = b as View
                val systemBars = insets.getInsets(519)
                val resources = anchor.context.resources
                // Fall back to the platform status bar height, then 30dp, when no top inset is reported
                val statusBarResId = resources.getIdentifier("status_bar_height", "dimen", "android")
                var targetTopMargin = if (statusBarResId > 0) {
                    resources.getDimensionPixelSize(statusBarResId)
                } else {
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        30f,
                        resources.displayMetrics
                    ).toInt()
                }
                val statusBarHeight = systemBars.top
                // A reported top inset overrides both fallbacks. For example, a top inset of 0
                // with a 72px status_bar_height resource gives 72. With no such resource, 30dp at
                // density 3 gives 90.
                if (statusBarHeight > 0) {
                    targetTopMargin = statusBarHeight
                }
                // The cast requires the view's layout params to be MarginLayoutParams.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = targetTopMargin
                view.layoutParams = layoutParams
                return insets
            }
        }
    }

    /**
     * Closes the captured image proxy whenever the task completes, whatever its outcome, so the
     * frame is released after processing.
     */
    override fun onComplete(task: Task<Any?>) {
        val image = b as androidx.camera.core.SettableImageProxy
        image.close()
    }

}
