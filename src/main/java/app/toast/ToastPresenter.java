package app.toast;

import com.hjq.toast.n_2;

/**
 * Unlike ToastListener, implementers must also supply measureText, so a lambda cannot implement
 * it.
 */
public interface ToastPresenter {
    void onShow(n_2 toast);
    int measureText(CharSequence charSequence);
}
