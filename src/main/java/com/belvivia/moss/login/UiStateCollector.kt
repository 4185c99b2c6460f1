/*
 * Reacts to each login UiState emitted by LoginVM. Loading replaces the loading dialog kept in
 * activity.loginFragment. Success starts the burn countdown, trims the activity stack, applies the
 * user's UI mode on older Android and routes to the app home. Error restores a saved user,
 * dismisses the loading dialog and reports the error. The alertDialogRef holder is shared with the
 * caller so at most one failure alert is created while it holds a dialog.
 */
package com.belvivia.moss.login

import android.os.Build
import androidx.camera.core.streamsharing.EventResultCallback
import androidx.compose.runtime.CallbackDispatcher
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.fragment.login.LoginLoadingDialogFragment
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.manager.BurnManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.UiModeUtils
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.NostrError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.Router
import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
  private val activity: LoginActivity,
  private val alertDialogRef: Ref.ObjectRef<DialogFragment?>,
) : FlowCollector<UiState<*>> {
  override suspend fun emit(value: UiState<*>) {
    when (value) {
      is UiState.Loading -> {
        // Any earlier dialog is dismissed first so only one loading dialog is tracked.
        activity.loginFragment?.let {
          it.dismissSafely()
          activity.loginFragment = null
        }

        val loadingFragment = LoginLoadingDialogFragment()
        activity.loginFragment = loadingFragment
        loadingFragment
          .show(activity.supportFragmentManager, "LoginLoadingDialogFragment")
      }

      is UiState.Success<*> -> {
        // Runs before navigation: starts the countdown, then finishes every activity except the
        // top one.
        BurnManager.startCountdownJob()
        ActivityStack.finishAllButTop()
        // Only on Android 10 (API 29) and below; the cast assumes Success data is a User.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
          val uiMode = (value.data as User).uiMode
          UiModeUtils.applyUiMode(activity, uiMode)
        }

        Router.with(activity).host("app").path("/").forward(CallbackDispatcher(24, activity, value))
      }

      is UiState.Error -> {
        // A user saved before the attempt is logged back in and cleared, so a retry starts without
        // it.
        activity.user
          ?.also {
            UserManager.login(it)
            activity.user = null
          }

        // Only dismisses the dialog; loginFragment keeps the reference until the next Loading
        // replaces it.
        activity.loginFragment?.dismissSafely()
        L.e(value.e.message)
        when (val e = value.e) {
          is NostrError.DeletedAccountError -> {
            Toaster.show(value.e.message)
          }

          is MossError.PrivateKeyError -> {
            // A bad key is shown inline with the same label that PrivateKeyTextWatcher toggles.
            activity.binding.tvInvalidKeyError.show()
          }

          else -> {
            // Skips creating a new alert while the holder still has one, so repeated errors do not
            // stack dialogs.
            if (alertDialogRef.element == null) {
              alertDialogRef.element =
                AlertDialogFragment.newTextInstance(
                  R.string.sign_in_failed_feedback_alert_title,
                  value.e.message,
                  R.string.universal_cancel_button,
                  R.string.sign_in_failed_feedback_alert_btn,
                ).also {
                  it.show(activity.supportFragmentManager, "AlertDialogFragment")
                }

              // Listens for the alert's result, tied to the activity lifecycle, and passes the
              // shared holder on to the callback.
              activity.supportFragmentManager.setFragmentResultListener(
                "alert_dialog_request_key",
                activity,
                EventResultCallback(20, activity, alertDialogRef)
              )
            }
          }
        }
      }

      else -> {}
    }
  }
}
