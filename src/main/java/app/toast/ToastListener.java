package app.toast;

import com.hjq.toast.n_2;

public interface ToastListener {

    /**
     * It has a single abstract method, so a lambda can implement it.
     */
    void onShow(n_2 toast);
}
