/*
 * Single-method callback that receives the toast's ToastParams through onShow.
 */
package app.toast;

import com.hjq.toast.ToastParams;

public interface ToastListener {

    void onShow(ToastParams toast);
}
