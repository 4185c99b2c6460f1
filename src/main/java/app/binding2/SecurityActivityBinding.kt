/*
 * Holds the security screen's views as constructor properties that a caller supplies; there is no
 * lookup, inflate or bind here. Every property except rootView is marked @JvmField, so Java code
 * reads them as plain public fields, like the other bindings. getRoot returns the private root.
 */
package app.binding2

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.widget.BaseToolbar

/** View binding for activity_security.xml, built by its activity. */
class SecurityActivityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivSecurityLevel: AppCompatImageView,
    @JvmField val rlAuth2f: RelativeLayout,
    @JvmField val rlEditVerificationFree: RelativeLayout,
    @JvmField val rlForgotPinCode: RelativeLayout,
    @JvmField val rlModifyPinCode: RelativeLayout,
    @JvmField val rlPinCode: RelativeLayout,
    @JvmField val rlVerificationFree: RelativeLayout,
    @JvmField val securityToolbar: BaseToolbar,
    @JvmField val subPinCodeDivider: View,
    @JvmField val subVerificationFreeDivider: View,
    @JvmField val switch2fa: SwitchCompat,
    @JvmField val switchPinCode: SwitchCompat,
    @JvmField val switchVerificationFree: SwitchCompat,
    @JvmField val tvDeleteWalletAccount: AppCompatTextView,
    @JvmField val tvSecurityLevel: AppCompatTextView,
    @JvmField val tvSecurityLevelWarn: AppCompatTextView,
    @JvmField val tvSecurityTips: AppCompatTextView,
) : ViewBinding {
    /**
     * Overrides the ViewBinding method with a narrower ConstraintLayout return type, so callers
     * need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
