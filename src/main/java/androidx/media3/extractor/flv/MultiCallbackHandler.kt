/*
 * Implements fragment-result, window-inset and failure listeners in one class, plus a
 * permission-dialog helper. Each picks its behaviour from the type code fixed at construction, and
 * each else branch supplies that callback's default. The only outside state it touches is
 * FlowUtils.isDialogShowing and the subscription state set through SubscribeHelper.
 */
package androidx.media3.extractor.flv

import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.belvivia.moss.base.manager.SubscribeHelper
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.media_preview.PermissionResultAction
import com.belvivia.moss.sdk.util.L
import com.google.android.gms.tasks.OnFailureListener
import app.dialog.permission.PermissionReasonDialog

class b_2(val type:Int) :
    FragmentResultListener, OnApplyWindowInsetsListener, OnFailureListener {

    override fun onFailure(e: Exception) {
        L.d(e)
    }

    /**
     * Shows a permission reason dialog from the fragment's activity. Type 26 passes dialog code 1
     * and action code 0, and any other type passes 2 and 1. A fragment with a null activity shows
     * nothing.
     */
    fun b(y: Fragment) {
        when(type){
            26->{
                val activity = y.activity
                activity?.let { act->
                    PermissionReasonDialog(act).showPermissionReasonDialog(1) {
                        PermissionResultAction(act, 0).invoke(it)
                    }
                }
            }
            else->{
                val activity = y.activity
                activity?.let { act->
                    PermissionReasonDialog(act).showPermissionReasonDialog(2) {
                        PermissionResultAction(act, 1).invoke(it)
                    }
                }
            }
        }

    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // 8 is the IME inset type, 519 the system bars
        when(type){
            22->{
                val imeTop = windowInsets.getInsets(8).bottom
                val statusTop = windowInsets.getInsets(519).bottom;
                // With the keyboard open, the bottom padding is the IME inset minus the system-bar
                // inset, for example 800 - 48 = 752. With it closed, the padding is just the
                // system-bar inset, 48.
                if (imeTop > 0) {
                    v.setPadding(
                        0, 0, 0, imeTop - statusTop
                    );
                } else {
                    v.setPadding(
                        0, 0, 0, statusTop
                    );
                }
            }
            // Type 24 returns the consumed insets rather than the incoming ones.
            24->{return WindowInsetsCompat.CONSUMED;}
            else -> {
                // The default case pads left, top and right by the system-bar insets and leaves
                // the bottom at zero.
                val typeMask = 519
                val insets = windowInsets.getInsets(typeMask)

                v.setPadding(insets.left, insets.top, insets.right, 0);
            }
        }


        return windowInsets;
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when(type){
            // Type 18 ignores the result, and types 19 to 21 only clear the dialog-showing flag.
            18 ->{
                return
            }
            19 ->{
                FlowUtils.isDialogShowing = false
                return
            }
            20 ->{
                FlowUtils.isDialogShowing = false
                return
            }
            21 ->{
                FlowUtils.isDialogShowing = false
                return
            }
            23 ->{
                // getBoolean yields false when the key is missing, so an absent flag leaves the
                // subscription state unchanged.
                val isPositive = result.getBoolean("alert_dialog_is_positive_key")
                if (isPositive) {
                    SubscribeHelper.updateState(SubscribeStatus.SUCCESS)
                }
                return
            }
            else -> {

                when (requestKey) {
                    "selectPhotoBottomSheetFragment" -> {
                        val choicePicPath = result.getStringArrayList("filePaths")

                    }
                }
                return
            }
        }

    }
}
