/*
 * Extension operators that sit at the end of a Flow chain and turn any upstream failure into one
 * typed error before passing it to the caller's handler. catchApiHttpException converts the
 * throwable into an ApiHttpException. Depending on its code, it may then toast, open a dialog or
 * screen on the top activity, request a group sync or start an upgrade check, and it always calls
 * onError last. catchDBException wraps failures in DBException. The file-private isDialogShowing
 * flag is shared by the dialog branches, and FlowUtils exposes both operators and that flag as
 * static-style calls.
 */
package com.belvivia.moss.base.util

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.Toaster
import com.tencent.wcdb.base.WCDBException
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.service
import upgrade.UpgradeCheckService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.io.IOException

/*
 * 提供 FLow 相关的拓展方法
 */

/**
 * 捕获 [ApiHttpException]。需要添加在需要捕获异常的 flow 的后面。
 */
fun <T> Flow<T>.catchApiHttpException(onError: suspend (ApiHttpException) -> Unit): Flow<T> {
    // Flow.catch swallows the upstream exception: after this block runs, downstream collectors see
    // the flow complete normally unless onError itself throws.
    return this.catch { t ->
        L.e(t)
        // Every throwable becomes an ApiHttpException so the code switch below and onError see one
        // type; an existing ApiHttpException passes through unchanged, keeping its code and
        // groupId.
        val e = when (t) {
            is ApiHttpException -> {
                t
            }

            is IOException -> {
                    // An IOException whose message is exactly "Canceled" maps to code 0 and any
                    // other maps to -1; for example, a timeout IOException yields code -1 with its
                    // toString() as the message.
                    if (t.message == "Canceled")
                        ApiHttpException(
                            code = 0,
                            message = t.toString()
                        )
                    else
                        ApiHttpException(
                            code = -1,
                            message = t.toString()
                        )
            }

            else -> {
                ApiHttpException(
                    code = -1,
                    message = t.toString()
                )
            }
        }

        // Debug builds toast the converted message, so a plain exception shows as its toString(),
        // class name included.
        if (MossSdk.isDebug) {
            Toaster.show(e.message)
        }
        // Codes not listed here get no side effect and go straight to onError.
        when (e.code) {
            5999 -> {
                // isDialogShowing stops a second dialog while one is pending. It is set only after
                // confirming the top activity is an AppCompatActivity, so with no such activity
                // nothing is shown and isNotHandle keeps its value.
                if (!isDialogShowing) {
                    val topActivity = ActivityStack.topActivity
                    if (topActivity is AppCompatActivity) {
                        isDialogShowing = true
                        e.isNotHandle = false
                        // The dialog is launched in the activity's lifecycleScope, so it is
                        // cancelled if that activity is destroyed, and onError below runs without
                        // waiting for it.
                        topActivity.lifecycleScope.launch {
                            ShowAccountDisabledDialog(topActivity).show()
                        }
                    }
                }
            }

            5143 -> {
                if (!isDialogShowing) {
                    val topActivity = ActivityStack.topActivity
                    if (topActivity is AppCompatActivity) {
                        isDialogShowing = true
                        e.isNotHandle = false
                        topActivity.lifecycleScope.launch {
                            ShowAccountTerminationDialog(topActivity).show()
                        }
                    }
                }
            }

            // 跳转服务协议页面，5600 时为协议更新
            5142,
            5600 -> {
                // 5142 and 5600 are not gated by isDialogShowing, so each occurrence navigates
                // again, with isUpdate true only for 5600.
                e.isNotHandle = false
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing agreement screen forward and drops
                // the activities above it instead of stacking a new one.
                Router.with(ActivityStack.topActivity)
                    .host("wallet")
                    .path("/service_agreement")
                    .addIntentFlags(FLAG_ACTIVITY_CLEAR_TOP)
                    .putBoolean(
                        "isUpdate", e.code == 5600
                    )
                    .forward()
            }

            // Toasts the message ApiError.convert derives from the exception, then requests a
            // group sync for e.groupId with 0 as the first argument, where 6604 and 6621 pass
            // null.
            6626 -> {
                Toaster.show(ApiError.convert(e).message)
                GroupManager.requestGroupSync(0, e.groupId)
            }

            6604,
            6621 -> {
                Toaster.show(ApiError.convert(e).message)
                GroupManager.requestGroupSync(null, e.groupId)
            }

            // These codes only toast the converted message; isNotHandle is left as it was.
            6400,
            6601,
            6602,
            6603,
            6606,
            6607,
            6610,
            6612,
            6614,
            6615,
            6616,
            6617,
            6618,
            6619,
            6620,
            6625 -> {
                Toaster.show(ApiError.convert(e).message)
            }
            5906 -> {
                if (!isDialogShowing) {
                    val topActivity = ActivityStack.topActivity
                    if (topActivity is AppCompatActivity) {
                        isDialogShowing = true
                        e.isNotHandle = false
                        topActivity.lifecycleScope.launch {
                            ShowIpRestrictedDialog(topActivity).show()
                        }
                    }
                }
            }
            // 5998 and 6405 look up the upgrade service registered as "upgrade_checker"; the ?.
            // call makes this a no-op when the lookup returns null.
            5998 -> {
                if (!isDialogShowing) {
                    val topActivity = ActivityStack.topActivity
                    if (topActivity is AppCompatActivity) {
                        e.isNotHandle = false
                        service<UpgradeCheckService>("upgrade_checker")?.checkWalletUpgrade(topActivity.supportFragmentManager)
                    }
                }
            }
            6405 -> {
                if (!isDialogShowing) {
                    val topActivity = ActivityStack.topActivity
                    if (topActivity is AppCompatActivity) {
                        e.isNotHandle = false
                        service<UpgradeCheckService>("upgrade_checker")?.checkAppVersionTooOldUpgrade(topActivity.supportFragmentManager)
                    }
                }
            }

        }

        // Runs for every code, after any toast, navigation or dialog launch above, so handlers can
        // read isNotHandle to see whether a branch already reacted.
        onError(e)
    }
}

/**
 * The same placement rule as catchApiHttpException applies: only failures upstream of this
 * operator are caught, and the flow then completes without rethrowing.
 */
fun <T> Flow<T>.catchDBException(onError: suspend (DBException) -> Unit): Flow<T> {
    return catch { t ->
        L.e(t)

        if (MossSdk.isDebug) {
            Toaster.show(t.message)
        }

        when (t) {
            is WCDBException -> {
                // A WCDBException is flagged true and carries t.a.a and its own message; any other
                // throwable is flagged false with code -1 and its toString() as the message.
                onError(DBException(true, t.a.a, t.message))
            }
            else -> {
                onError(
                    DBException(false, -1, t.toString())
                )
            }
        }
    }
}

/**
 * Shared by every dialog branch above and by FlowUtils.isDialogShowing; nothing in this file sets
 * it back to false, so the setter on FlowUtils is the way to allow another dialog.
 */
private var isDialogShowing = false

/**
 * The two catch helpers above called in the static form, under the names their callers use.
 */
object FlowUtils {

    /**
     * Reads and writes the file-private flag through its fully qualified name, because this
     * property's own name would otherwise shadow it.
     */
    var isDialogShowing: Boolean
        get() = com.belvivia.moss.base.util.isDialogShowing
        set(value) {
            com.belvivia.moss.base.util.isDialogShowing = value
        }

    /**
     * Each of these nine functions forwards to catchApiHttpException unchanged; the default no-op
     * handler still lets all the code-driven side effects run.
     */
    fun <T> catchApiError(flow: Flow<T>, fallback: suspend (ApiHttpException) -> Unit = {}): Flow<T> =
        flow.catchApiHttpException(fallback)

    fun <T> catchError(flow: Flow<T>, onError: suspend (ApiHttpException) -> Unit = {}): Flow<T> =
        flow.catchApiHttpException(onError)

    fun <T> catchErrors(flow: Flow<T>, onError: suspend (ApiHttpException) -> Unit = {}): Flow<T> =
        flow.catchApiHttpException(onError)

    fun <T> catchFlowErrors(flow: Flow<T>, onError: suspend (ApiHttpException) -> Unit = {}): Flow<T> =
        flow.catchApiHttpException(onError)

    fun <T> handleApiError(flow: Flow<T>, onError: suspend (ApiHttpException) -> Unit = {}): Flow<T> =
        flow.catchApiHttpException(onError)

    fun <T> handleError(flow: Flow<T>, onError: suspend (ApiHttpException) -> Unit = {}): Flow<T> =
        flow.catchApiHttpException(onError)

    fun <T> handleErrors(flow: Flow<T>, onError: suspend (ApiHttpException) -> Unit = {}): Flow<T> =
        flow.catchApiHttpException(onError)

    fun <T> handleFailure(flow: Flow<T>, onError: suspend (ApiHttpException) -> Unit = {}): Flow<T> =
        flow.catchApiHttpException(onError)

    fun <T> onFailure(flow: Flow<T>, onError: suspend (ApiHttpException) -> Unit = {}): Flow<T> =
        flow.catchApiHttpException(onError)

    /**
     * These four forward to catchDBException with a default no-op handler, so the error is logged
     * and swallowed.
     */
    fun <T> catchDbError(flow: Flow<T>, onError: suspend (DBException) -> Unit = {}): Flow<T> =
        flow.catchDBException(onError)

    fun <T> withErrorHandler(flow: Flow<T>, onError: suspend (DBException) -> Unit = {}): Flow<T> =
        flow.catchDBException(onError)

    fun <T> withHandler(flow: Flow<T>, onError: suspend (DBException) -> Unit = {}): Flow<T> =
        flow.catchDBException(onError)

    fun <T> b(flow: Flow<T>, onError: suspend (DBException) -> Unit = {}): Flow<T> =
        flow.catchDBException(onError)
}
