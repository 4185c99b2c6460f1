/*
 * Groups the wallet dashboard's recycler and toolbar under a LinearLayout root. It has no inflate
 * or bind, so it takes views its creator has already found and performs no null checks.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.base.widget.BaseToolbar;

/** View binding for activity_wallet_dashboard.xml; its owner looks the views up and builds it. */
public final class WalletDashboardBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView walletRecycler;

    public final BaseToolbar walletToolbar;

    public WalletDashboardBinding(LinearLayout rootView, RecyclerView walletRecycler, BaseToolbar walletToolbar) {
        this.rootView = rootView;
        this.walletRecycler = walletRecycler;
        this.walletToolbar = walletToolbar;
    }

    /**
     * Returns LinearLayout rather than View, so callers can use it as one without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
