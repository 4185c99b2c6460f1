/*
 * Collects Activity helpers. They walk a Context's wrapper chain to its Activity, read the theme's
 * actionBarSize, open the app's system settings pages, and route permission prompts through
 * PermissionReasonDialog or the AndroidX activity-result API. Both action-bar readers take a
 * TintTypedArray from obtainActionBarAttrs and recycle it in finally, so that helper's result is
 * always released. The two settings launchers catch any exception from startActivity and log it
 * with L.e instead of propagating it.
 */
package com.belvivia.moss.base.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.widget.TintTypedArray
import androidx.fragment.app.FragmentActivity
import base.BaseActivity
import com.belvivia.moss.sdk.util.L
import app.dialog.permission.PermissionReasonDialog

object ActivityUtils {
    /** Explains why a permission of [type] is needed; [callback] hears whether the user agreed. */
    fun showPermissionDialog(activity: Activity, type: Int, callback: ((Boolean) -> Unit)?) {
        PermissionReasonDialog(activity).showPermissionReasonDialog(type) { callback?.invoke(it) }
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until it finds an Activity. It returns
     * null when it reaches a Context that is neither, which is the usual end for an Application
     * context.
     */
    fun findActivity(context: Context): Activity? {
        var ctx = context
        while (ctx !is Activity) {
            if (ctx is ContextWrapper) {
                ctx = ctx.baseContext
            } else {
                return null
            }
        }
        return ctx
    }

    /**
     * Differs from getActionBarHeight only in calling getDimensionPixelOffset, which truncates
     * rather than rounds. Both return 0 when the theme does not define actionBarSize.
     */
    fun getFragmentActionBarHeight(fragment: FragmentActivity): Int {
        val styledAttributes: TintTypedArray =
            obtainActionBarAttrs(
                fragment,
                intArrayOf(android.R.attr.actionBarSize),
            )
        try {
            return styledAttributes.wrappedTypeArray.getDimensionPixelOffset(0, 0)
        } finally {
            styledAttributes.recycle()
        }
    }

    fun getActionBarHeight(context: Context): Int {
        val styledAttributes: TintTypedArray = obtainActionBarAttrs(context, intArrayOf(android.R.attr.actionBarSize))
        try {
            return styledAttributes.wrappedTypeArray.getDimensionPixelSize(0, 0)
        } finally {
            styledAttributes.recycle()
        }
    }

    /**
     * With a null AttributeSet and zero default style values, the attributes are read from the
     * context's theme alone. The caller owns the returned array and must recycle it.
     */
    fun obtainActionBarAttrs(
        context: Context,
        attrs: IntArray
    ): TintTypedArray {
        return TintTypedArray.obtainStyledAttributes(context, null, attrs, 0, 0)
    }

    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
        }
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            L.e(e)
        }
    }

    fun openNotificationSettings(context: Context) {
        try {
            val intent = Intent()
            // 打开应用通知设置
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            context.startActivity(
                intent
            )
        } catch (e: Exception) {
            L.e(e)
        }
    }

    /**
     * Registers a new RequestPermission launcher on every call. AndroidX throws if registration
     * happens after the activity reaches STARTED. The granted Boolean reaches the callback typed
     * as Any?.
     */
    fun launchActivityResult(activity: BaseActivity<*>, input: String, function: (output: Any?) -> Unit) {
        activity.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) {
            function(it)
        }.launch(input)
    }

    fun requestPermissions(activity: Activity, requestCode: Int, function: (Boolean) -> Unit) {
        val dialog: PermissionReasonDialog = PermissionReasonDialog(activity)
        dialog.showPermissionReasonDialog(requestCode) { isAllGranted ->
            function.invoke(isAllGranted)
        }
    }
}
