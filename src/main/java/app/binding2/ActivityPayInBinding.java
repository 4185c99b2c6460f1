/*
 * Binds the pay-in screen's eighteen required views. These are the toolbar; the payInChain,
 * minimum amount and count, chain address, copy and address QR views; the payInSave-prefixed
 * chain, amount, QR, address, title, download time and tips texts; and the payInSave, payInActive,
 * empty-chain and divider views. inflate builds the tree and hands it to bind, which looks up
 * every child by ID in declaration order and throws on the first one missing. Once built, every
 * field is final and non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CopyView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_pay_in.xml. */
public final class ActivityPayInBinding implements ViewBinding {
    /**
     * Top view of the inflated tree, reached by callers only through getRoot.
     */
    private final View rootView;

    public final BaseToolbar payInToolbar;

    public final TextView payInChain;

    public final TextView payInSaveChain;

    public final TextView payInMinAmount;

    public final TextView payInMinCount;

    public final TextView payInSaveAmount;

    public final TextView payInChainAddress;

    /**
     * Typed as CopyView, so the layout entry with this ID must be that class or a subclass.
     * Otherwise the assignment in bind throws ClassCastException.
     */
    public final CopyView payInChainAddressCopy;

    public final ImageView payInAddressQr;

    public final ImageView payInSaveQr;

    public final TextView payInSaveAddress;

    public final TextView payInSaveTitle;

    public final TextView payInSaveDownloadTime;

    public final TextView payInSaveTips;

    /**
     * payInSave, payInActive, payInEmptyChain and payInEmptyChainDivider are kept as plain View,
     * so only View methods such as visibility are available without a cast.
     */
    public final View payInSave;

    public final View payInActive;

    public final View payInEmptyChain;

    public final View payInEmptyChainDivider;

    private ActivityPayInBinding(View rootView, BaseToolbar payInToolbar, TextView payInChain, TextView payInSaveChain, TextView payInMinAmount, TextView payInMinCount, TextView payInSaveAmount, TextView payInChainAddress, CopyView payInChainAddressCopy, ImageView payInAddressQr, ImageView payInSaveQr, TextView payInSaveAddress, TextView payInSaveTitle, TextView payInSaveDownloadTime, TextView payInSaveTips, View payInSave, View payInActive, View payInEmptyChain, View payInEmptyChainDivider) {
        this.rootView = rootView;
        this.payInToolbar = payInToolbar;
        this.payInChain = payInChain;
        this.payInSaveChain = payInSaveChain;
        this.payInMinAmount = payInMinAmount;
        this.payInMinCount = payInMinCount;
        this.payInSaveAmount = payInSaveAmount;
        this.payInChainAddress = payInChainAddress;
        this.payInChainAddressCopy = payInChainAddressCopy;
        this.payInAddressQr = payInAddressQr;
        this.payInSaveQr = payInSaveQr;
        this.payInSaveAddress = payInSaveAddress;
        this.payInSaveTitle = payInSaveTitle;
        this.payInSaveDownloadTime = payInSaveDownloadTime;
        this.payInSaveTips = payInSaveTips;
        this.payInSave = payInSave;
        this.payInActive = payInActive;
        this.payInEmptyChain = payInEmptyChain;
        this.payInEmptyChainDivider = payInEmptyChainDivider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPayInBinding inflate(LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    public static ActivityPayInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. addView attaches it only when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_pay_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPayInBinding bind(View rootView) {
        int id;
        // Eighteen lookups share one exit: any null breaks out with id set to that view's ID, and
        // later lookups are skipped. For example, a layout without payInSaveQr passes the first
        // nine checks and stops at the tenth.
        missingId: {
            id = R.id.payInToolbar;
            BaseToolbar payInToolbar = ViewBindings.findChildViewById(rootView, id);
            if (payInToolbar == null) {
                break missingId;
            }
            id = R.id.payInChain;
            TextView payInChain = ViewBindings.findChildViewById(rootView, id);
            if (payInChain == null) {
                break missingId;
            }
            id = R.id.payInSaveChain;
            TextView payInSaveChain = ViewBindings.findChildViewById(rootView, id);
            if (payInSaveChain == null) {
                break missingId;
            }
            id = R.id.payInMinAmount;
            TextView payInMinAmount = ViewBindings.findChildViewById(rootView, id);
            if (payInMinAmount == null) {
                break missingId;
            }
            id = R.id.payInMinCount;
            TextView payInMinCount = ViewBindings.findChildViewById(rootView, id);
            if (payInMinCount == null) {
                break missingId;
            }
            id = R.id.payInSaveAmount;
            TextView payInSaveAmount = ViewBindings.findChildViewById(rootView, id);
            if (payInSaveAmount == null) {
                break missingId;
            }
            id = R.id.payInChainAddress;
            TextView payInChainAddress = ViewBindings.findChildViewById(rootView, id);
            if (payInChainAddress == null) {
                break missingId;
            }
            id = R.id.payInChainAddressCopy;
            CopyView payInChainAddressCopy = ViewBindings.findChildViewById(rootView, id);
            if (payInChainAddressCopy == null) {
                break missingId;
            }
            id = R.id.payInAddressQr;
            ImageView payInAddressQr = ViewBindings.findChildViewById(rootView, id);
            if (payInAddressQr == null) {
                break missingId;
            }
            id = R.id.payInSaveQr;
            ImageView payInSaveQr = ViewBindings.findChildViewById(rootView, id);
            if (payInSaveQr == null) {
                break missingId;
            }
            id = R.id.payInSaveAddress;
            TextView payInSaveAddress = ViewBindings.findChildViewById(rootView, id);
            if (payInSaveAddress == null) {
                break missingId;
            }
            id = R.id.payInSaveTitle;
            TextView payInSaveTitle = ViewBindings.findChildViewById(rootView, id);
            if (payInSaveTitle == null) {
                break missingId;
            }
            id = R.id.payInSaveDownloadTime;
            TextView payInSaveDownloadTime = ViewBindings.findChildViewById(rootView, id);
            if (payInSaveDownloadTime == null) {
                break missingId;
            }
            id = R.id.payInSaveTips;
            TextView payInSaveTips = ViewBindings.findChildViewById(rootView, id);
            if (payInSaveTips == null) {
                break missingId;
            }
            id = R.id.payInSave;
            View payInSave = ViewBindings.findChildViewById(rootView, id);
            if (payInSave == null) {
                break missingId;
            }
            id = R.id.payInActive;
            View payInActive = ViewBindings.findChildViewById(rootView, id);
            if (payInActive == null) {
                break missingId;
            }
            id = R.id.payInEmptyChain;
            View payInEmptyChain = ViewBindings.findChildViewById(rootView, id);
            if (payInEmptyChain == null) {
                break missingId;
            }
            id = R.id.payInEmptyChainDivider;
            View payInEmptyChainDivider = ViewBindings.findChildViewById(rootView, id);
            if (payInEmptyChainDivider == null) {
                break missingId;
            }
            // Reached only when all eighteen lookups found a view, so no field of the binding is
            // null.
            return new ActivityPayInBinding(rootView, payInToolbar, payInChain, payInSaveChain, payInMinAmount, payInMinCount, payInSaveAmount, payInChainAddress, payInChainAddressCopy, payInAddressQr, payInSaveQr, payInSaveAddress, payInSaveTitle, payInSaveDownloadTime, payInSaveTips, payInSave, payInActive, payInEmptyChain, payInEmptyChainDivider);
        }
        // The failing ID's resource name goes into the exception so the missing entry can be
        // located in the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
