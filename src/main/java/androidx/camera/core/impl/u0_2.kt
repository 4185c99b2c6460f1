package androidx.camera.core.impl

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.belvivia.moss.App
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.setStartIcon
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
import com.belvivia.moss.wallet.settings.account.delete.DeleteAccountAuthCallback
import com.belvivia.moss.wallet.settings.account.delete.DeleteAccountResultCallback
import com.belvivia.moss.wallet.settings.account.delete.DeleteWalletAccountActivity
import com.belvivia.moss.wallet.settings.auth.AgreementFragment
import com.belvivia.moss.wallet.settings.auth.AuthFragment
import com.belvivia.moss.wallet.settings.auth.UserAgreementActivity
import com.belvivia.moss.wallet.settings.auth.UserAgreementClickListener
import com.belvivia.moss.wallet.settings.security.limit.DailyLimitActivity
import com.belvivia.moss.wallet.spi.DeleteWalletAccountService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.wcdb.core.Handle
import com.tencent.wcdb.core.Transaction
import com.xiaojinzi.component.impl.service.service

import app.repo.ConversationRepository
import data.ConversationTask
import app.repo.DatabaseExecutor

import guard.SyncGuard

import redpacket.AuthMethod
import redpacket.PinRequester

import refreshapi.RefreshLayoutApi
import refreshlistener.HeaderFactory
import refreshlistener.PullListener
import refreshstyle.HeaderMotion
import refreshutil.ScreenUnits

import scanerror.ScanProcessingException

import style.LayoutToastStyle

import verify.VerificationLauncher

import zoom.ZoomGesture

import java.lang.ref.WeakReference
import java.util.Objects

import orzs.faawt.ckj_20260322175801.R

/**
 * Callback shared by many call sites; [a] selects the behaviour for the captured [b].
 */
class u0_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : CallbackToFutureAdapter.Resolver<Any?>, androidx.compose.foundation.text.input.o_2.a_2,
    androidx.media3.extractor.e_2.d_2, androidx.media3.container.j_2.b_2, PullListener, OnApplyWindowInsetsListener,
    androidx.fragment.app.t0_2, Transaction, HeaderFactory, SyncGuard.Section, androidx.camera.core.g1_2.a_2,
    OnCompleteListener<Any?>, ZoomGesture.Listener, androidx.core.view.accessibility.h_2,
    com.google.common.base.Function<Any?, Any?> {

    override fun a(l: Long): Long {
        val metadata = b as androidx.media3.extractor.x_2
        // Scales microseconds to sample frames at rate e (per second), then clamps into [0, j - 1]
        // so a time past the end maps to the last frame; e.g. 1500000 us at 48000 gives 72000.
        return androidx.media3.common.util.t0_2.j(l * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun apply(input: Any?): Any? {
        return when (a) {
            28 -> {
                (b as com.google.common.graph.g1_2).j(input)
            }
            else -> {
                val graph = b as com.google.common.graph.g2_2
                val endpoints = input as com.google.common.graph.g0_2
                val value = graph.h(endpoints.a, endpoints.b)
                // Fails fast with a NullPointerException when the graph has no value for the
                // endpoint pair, rather than returning null from the function.
                Objects.requireNonNull(value)
                value
            }
        }
    }

    override fun execute(): Any? {
        when (a) {
            23 -> {
                return (b as com.google.android.datatransport.runtime.scheduling.persistence.c_2).p()
            }
            24 -> {
                return (b as com.google.android.datatransport.runtime.scheduling.persistence.d_2).k()
            }
            25 -> {
                (b as com.google.android.datatransport.runtime.scheduling.jobscheduling.i_2).i.d()
                return null
            }
            else -> {
                val scheduler = b as com.google.android.datatransport.runtime.scheduling.jobscheduling.k_2
                // Every transport context returned by Q is passed to c.a with the value 1, one
                // call per context.
                for (transportContext in scheduler.b.Q() as Iterable<com.google.android.datatransport.runtime.r_2>) {
                    scheduler.c.a(transportContext, 1)
                }
                return null
            }
        }
    }

    override fun onPull(layout: RefreshLayoutApi) {
        val activity = b as SearchActivity
        activity.refreshResults()
    }

    override fun d(image: androidx.camera.core.c3_2) {
        val width = image.f
        val height = image.g
        val activity = b as QRScanActivity
        if (activity.analyzing) {
            val degrees = image.e.e()
            // At 90 or 270 degrees the frame is rotated a quarter turn, so width and height are
            // swapped before being passed to the overlay.
            if (degrees != 0 && degrees != 180) {
                activity.binding.previewOverlay.setSourceSize(height, width)
            } else {
                activity.binding.previewOverlay.setSourceSize(width, height)
            }
            // The source size is set only on the first analyzed frame; later frames skip straight
            // to barcode processing.
            activity.analyzing = false
        }
        try {
            activity.barcodeProcessor?.processImage(image, activity.binding.previewOverlay)
        } catch (e: ScanProcessingException) {
            L.e("Failed to process image. Error: " + e.localizedMessage)
        }
    }

    override fun createHeader(context: Context, layout: SmartRefreshLayout): com.scwang.smart.refresh.header.c_2 {
        val app = b as App
        val header = com.scwang.smart.refresh.header.c_2(context, null, 0)
        header.o = false
        header.b = HeaderMotion.STANDARD
        header.setMinimumHeight(ScreenUnits.dpToPx(100.0f))
        val progress = com.scwang.smart.refresh.header.material.e_2(header)
        header.h = progress
        // These ints are ARGB colours given as signed values; the call below replaces them with
        // the brand colour once the styled attributes have been read.
        progress.b(-16737844, -48060, -10053376, -5609780, -30720)
        val circle = com.scwang.smart.refresh.header.material.b_2(context)
        val density = circle.resources.displayMetrics.density
        val drawable = ShapeDrawable(OvalShape())
        circle.elevation = density * 4.0f
        drawable.paint.color = -328966
        circle.background = drawable
        header.f = circle
        circle.setImageDrawable(progress)
        // The circle starts fully transparent and is added to the header only after its background
        // and drawable are set.
        circle.alpha = 0.0f
        header.addView(circle)
        header.e = (header.resources.displayMetrics.density * 40.0f).toInt()
        header.l = Path()
        val paint = Paint()
        header.m = paint
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        val array = context.obtainStyledAttributes(null, com.scwang.smart.refresh.header.material.f_2.o_2.a)
        // Index 9 sets header.o first; index 4 then overrides it only when present, falling back
        // to the value read from 9.
        header.o = array.getBoolean(9, false)
        val showWave = header.o
        val defaultFlag = array.getBoolean(6, true)
        paint.color = array.getColor(5, -15614977)
        // A shadow layer needs a software layer type (1) to be drawn, so the layer type is changed
        // only when a shadow is set.
        if (array.hasValue(8)) {
            paint.setShadowLayer(array.getDimensionPixelOffset(8, 0).toFloat(), 0.0f, 0.0f, array.getColor(2, -16777216))
            header.setLayerType(1, null)
        }
        header.o = array.getBoolean(4, showWave)
        // The result is discarded; the read has no effect on the header.
        array.getBoolean(1, defaultFlag)
        if (array.hasValue(0)) {
            // Index 0, when present, takes precedence over the colour read from index 5.
            paint.color = array.getColor(0, -15614977)
        }
        if (array.hasValue(3)) {
            paint.setShadowLayer(array.getDimensionPixelOffset(3, 0).toFloat(), 0.0f, 0.0f, array.getColor(2, -16777216))
            header.setLayerType(1, null)
        }
        // The TypedArray must be recycled once read; it must not be used after this line.
        array.recycle()
        progress.b(ContextCompat.getColor(app, R.color.brand_7))
        return header
    }

    override fun f(view: View): Boolean {
        val dialog = b as com.google.android.material.bottomsheet.l_2

        // When dialog.f is false the action is reported as unhandled and the sheet state is left
        // alone.
        if (!dialog.f) {
            return false
        }
        val behavior: BottomSheetBehavior<*> = dialog.d
        val hideable = behavior.b
        val state = behavior.U
        // State 4 expands, or goes to 6 when not hideable; state 3 collapses, or goes to 6 when
        // not hideable; any other state goes to 3 or 4 depending on dialog.g.
        if (state == 4) {
            behavior.f(if (hideable) 3 else 6)
        } else if (state == 3) {
            behavior.f(if (hideable) 4 else 6)
        } else {
            behavior.f(if (dialog.g) 3 else 4)
        }
        return true
    }

    override fun g(presentationTimeUs: Long, data: androidx.media3.common.util.d0_2) {
        val reader = b as androidx.media3.extractor.ts.b0_2
        androidx.media3.extractor.f_2.a(presentationTimeUs, data, reader.b)
    }

    override fun h(handle: Handle): Boolean {
        when (a) {
            13 -> {
                for (s in b as List<Pair<*, SearchConversationDto>>) {
                    val dto = s.second
                    // Single quotes in id and chat_id are doubled so each value stays inside its
                    // SQL string literal; a null id or chatId is written as the text null inside
                    // quotes, not as SQL NULL.
                    handle.q("INSERT INTO  temp_ids4 (id,chat_id,count) VALUES ('${dto.id?.replace("'", "''")}','${dto.chatId?.replace("'", "''")}',${dto.count})")
                }
                // Runs only after every row has been queued by q, so the whole batch is handled
                // inside this one transaction.
                handle.p0()
            }
            else -> {
                for (entry in b as Map<*, SearchConversationDto>) {
                    handle.q("INSERT INTO  temp_ids4 (id,chat_id,count) VALUES ('${entry.value.id?.replace("'", "''")}','${entry.value.chatId?.replace("'", "''")}',${entry.value.count})")
                }
                handle.p0()
            }
        }
        // Returning true lets the transaction commit; the inserts above are not rolled back by
        // this method.
        return true
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (a) {
            0 -> {
                val repository = b as v0_2
                // Holding repository.a makes storing the completer atomic with respect to other
                // code that locks on the same object.
                synchronized(repository.a) {
                    repository.e = completer
                    // The returned string is only a debug tag for the future; the completer is
                    // resolved elsewhere through repository.e.
                    return "CameraRepository-deinit"
                }
            }
            else -> {
                val g2 = b as g2_2
                androidx.camera.core.impl.utils.executor.b_2.d().execute(f2_2(7, g2, completer))
                // The tag includes the uptime in milliseconds so separate fetch futures from the
                // same object can be told apart in logs.
                return g2.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
            }
        }
    }

    override fun onZoomChanged(zoomRatio: Float) {
        val cameraRef = b as WeakReference<*>
        L.i("Set zoom ratio $zoomRatio")
        // The camera is held weakly; once it has been collected, zoom changes are logged but
        // otherwise ignored.
        val camera = cameraRef.get() as androidx.camera.core.o_2?
        if (camera != null) {
            camera.a()?.b(zoomRatio)
        }
    }

    override fun k(result: Bundle, requestKey: String) {
        when (a) {
            7 -> {
                val activity = b as SelectContactActivity
                if (result.getBoolean("isSend")) {
                    val toast = com.hjq.toast.n_2()
                    toast.a = getStr(R.string.universal_sent_toast)
                    toast.c = LayoutToastStyle(R.layout.layout_toast_done)
                    com.hjq.toast.p_2.c(toast)
                    activity.finish()
                }
                return
            }
            8 -> {
                val activity = b as ProfileSettingsActivity
                if (requestKey == "block_pop_up_request") {
                    val blocked = result.getBoolean("is_block")
                    activity.binding.blockSwitch.setChecked(blocked)
                }
                return
            }
            9 -> {
                val dto = b as ConversationItemDto
                if ("message_delete_key".equals(requestKey) && result.getBoolean("isConfirm")) {
                    val repository = ConversationRepository.instance
                    val id = dto.id
                    // The delete runs on the database executor, so it happens off this callback
                    // and after it returns.
                    DatabaseExecutor.executor.enqueue(ConversationTask(repository, id, 0))
                }
                return
            }
            10 -> {
                val activity = b as CreateMomentsActivity
                if (requestKey == "create_moments_mode_fragment_key") {
                    val parcelableArrayList = result.getParcelableArrayList<Parcelable>("mediaList")
                    if (parcelableArrayList != null) {
                        // Sets the adapter before media is added so the recycler shows the new
                        // items; updateConfirmButton runs last so it sees the updated mediaList.
                        activity.binding.mediaRecycler.i0(activity.mediaAdapter)
                        activity.updateDeleteVisibility()
                        activity.mediaViewModel.addMedia(parcelableArrayList)
                        activity.mediaList.addAll(parcelableArrayList)
                        activity.updateConfirmButton()
                    }
                }
                return
            }

            11 -> {
                val activity = b as MyProfileActivity
                if (requestKey.equals("genderFragment")) {
                    // A missing gender becomes an empty string, which is still published.
                    val string = result.getString("gender") ?: ""
                    activity.getProfileViewModel().publishMetadata(
                        activity.buildUpdatedMetadata(gender = string)
                    )
                }
                return
            }

            20 -> {
                val activity = b as DeleteWalletAccountActivity
                if (result.getBoolean("alert_dialog_is_positive_key")) {
                    val req = WalletSignReq(null, null)
                    val userProfile = UserProfileCache.walletProfile
                    val deleteService = service(PinRequester::class, "delete_wallet_account")
                    if (deleteService != null) {
                        (deleteService as DeleteWalletAccountService)
                            .register(activity, req, DeleteAccountResultCallback(activity))
                    }
                    // When neither two-factor nor PIN is enabled, the request is sent directly
                    // with TWO_FA and an empty code; otherwise the verification screen is
                    // launched. A null profile also takes the verification path.
                    if (userProfile != null && !userProfile.twoFaEnable && !userProfile.pinCodeEnable) {
                        activity.showLoading(true)
                        val requester = service(PinRequester::class, "delete_wallet_account")
                        requester?.request(
                            androidx.lifecycle.a1_2.a(activity),
                            Pair(AuthMethod.TWO_FA, ""),
                            DeleteAccountAuthCallback(activity)
                        )
                    } else {
                        VerificationLauncher.launch(activity, "delete_wallet_account")
                    }
                }
                return
            }

            21 -> {
                val activity = b as UserAgreementActivity
                if (requestKey.equals("requestKey")) {
                    val string = result.getString("resultAgreementDetailPath")
                    if (string != null) {
                        val resultAgreementDetailTitle = result.getString("resultAgreementDetailTitle")
                        val supportFragmentManager = activity.supportFragmentManager
                        val beginTransaction = supportFragmentManager.d()
                        val id = activity.binding.fragmentContainer.id
                        val agreementFragment = AgreementFragment()
                        val bundle = Bundle()
                        bundle.putString("title", resultAgreementDetailTitle)
                        bundle.putString("url", string)
                        agreementFragment.setArguments(bundle)
                        // The transaction is added to the back stack so Back returns from the
                        // agreement detail to the previous fragment.
                        beginTransaction.h(id, agreementFragment, null, 1)
                        beginTransaction.c(null)
                        beginTransaction.d()
                        activity.binding.detailActionView.show()
                        activity.binding.detailActionView.setOnClick(ItemBindingDispatcher(3, string, activity))
                    }
                    if (result.getBoolean("resultAgreementOk")) {
                        val supportFragmentManager2 = activity.supportFragmentManager
                        val beginTransaction2 = supportFragmentManager2.d()
                        val id2 = activity.binding.fragmentContainer.id
                        val authFragment = AuthFragment()
                        val bundle2 = Bundle()
                        bundle2.putString("requestKey", requestKey)
                        authFragment.setArguments(bundle2)
                        // Replaces the container's current fragment without adding to the back
                        // stack, and passes the request key on so AuthFragment can reply under it.
                        beginTransaction2.l(id2, authFragment, null)
                        beginTransaction2.d()
                    }
                    if (result.getBoolean("AuthFragmentResultStatusError")) {
                        activity.binding.bottomButton.show()
                        activity.binding.bottomButton.setText(R.string.service_general_back_btn)
                        // Passing 0 removes the start icon.
                        activity.binding.bottomButton.setStartIcon(0)
                        activity.binding.bottomButton.setOnClick(UserAgreementClickListener(activity, 3))
                    }
                    val string2 = result.getString("resultAgreementLogoUrl")
                    if (string2 != null) {
                        val logo = activity.binding.logoImage
                        val imageLoader = coil.d_2.a(logo.context)
                        val request = coil.request.r_2.a_2(logo.context)
                        request.c = string2
                        request.f(logo)
                        imageLoader.a(request.a())
                    }
                }
                return
            }

            else -> {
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
                // 519 is the type mask passed to getInsets; only its bottom is used here, as
                // padding so the list clears the bottom bars.
                val systemBars = insets.getInsets(519)
                fragment.binding.listContainer.setPadding(0, 0, 0, systemBars.bottom)
                return insets
            }
            12 -> {
                val activity = b as OfficeAccountActivity
                val safeInsets = insets.getInsets(519)
                // Insets are converted to dp before being stored, because this state is posted to
                // web content under "safeInsets".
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
                // The insets are returned unconsumed, so child views still receive them.
                return insets
            }

            else -> {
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
                // A reported top inset always wins over the resource or 30dp fallback; a zero
                // inset keeps the fallback.
                if (statusBarHeight > 0) {
                    targetTopMargin = statusBarHeight
                }
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = targetTopMargin
                // Assigning layoutParams back is what requests a new layout with the changed
                // margin.
                view.layoutParams = layoutParams
                return insets
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val image = b as androidx.camera.core.c3_2
        // Closes the image whether the task succeeded or failed, so the frame is always released
        // once processing ends.
        image.close()
    }

}
