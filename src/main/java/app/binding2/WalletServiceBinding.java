/*
 * Holds a ConstraintLayout root, a list, a LinearLayout and a toolbar for the wallet service
 * layout. All are handed in through the public constructor, which stores them as given with no
 * lookup or null check.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.base.widget.BaseToolbar;

/** View binding for activity_wallet_service.xml; its owner looks the views up and builds it. */
public final class WalletServiceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView rvAd;

    public final LinearLayout wallet;

    public final BaseToolbar walletServiceToolbar;

    public WalletServiceBinding(ConstraintLayout rootView, RecyclerView rvAd, LinearLayout wallet, BaseToolbar walletServiceToolbar) {
        this.rootView = rootView;
        this.rvAd = rvAd;
        this.wallet = wallet;
        this.walletServiceToolbar = walletServiceToolbar;
    }

    /**
     * Covariant return type, so callers get the ConstraintLayout directly without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
