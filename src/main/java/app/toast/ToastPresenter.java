/*
 * Pairs an onShow callback for ToastParams with a text measurement that returns an int.
 */
package app.toast;

import com.hjq.toast.ToastParams;

public interface ToastPresenter {
    void onShow(ToastParams toast);
    int measureText(CharSequence charSequence);
}
