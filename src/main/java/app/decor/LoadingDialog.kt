/*
 * Shows dialog_loading on a transparent theme. Outside touches don't dismiss it, but the back key
 * still cancels it, since a Dialog is cancelable by default.
 */
package app.decor

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import orzs.faawt.ckj_20260322175801.R

class LoadingDialog(activity: FragmentActivity) : Dialog(activity, R.style.TransparentDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(false)
    }

}
