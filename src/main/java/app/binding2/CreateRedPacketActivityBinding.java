/*
 * Binds the red packet creation screen's fifteen required views. These are the toolbar; the type
 * row and label; the remark, count and amount inputs with their error texts; the create view; the
 * currency text and layout; the available and total amount texts; the amount label; and the group
 * member count. inflate builds the tree and passes it to bind, which looks up each ID in a fixed
 * order and throws on the first missing one. A binding exists only when all fifteen were found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for create_red_packet_activity.xml. */
public final class CreateRedPacketActivityBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar redPacketToolbar;

    /**
     * Typed as LinearLayout, so the layout entry with this ID must be a LinearLayout or subclass.
     * Otherwise the assignment in bind throws ClassCastException.
     */
    public final LinearLayout llRedPacketType;

    public final EditText etRedPacketRemark;

    /**
     * The three EditText fields let callers read and set the remark, count and amount inputs
     * directly.
     */
    public final EditText etRedPacketCount;

    public final EditText etRedPacketAmount;

    public final View redPacketCreate;

    public final TextView tvRedPacketCountError;

    public final TextView tvRedPacketAmountError;

    public final TextView tvRedPacketType;

    public final TextView tvTransferCurrency;

    /**
     * tvAvailableAmount and tvRedPacketTotalAmount are declared as AppCompatTextView rather than
     * TextView, so their views in the layout must be that class or a subclass.
     */
    public final AppCompatTextView tvAvailableAmount;

    public final AppCompatTextView tvRedPacketTotalAmount;

    public final View layoutCurrency;

    public final TextView amountLabel;

    public final TextView tvGroupMembersCount;

    private CreateRedPacketActivityBinding(View rootView, BaseToolbar redPacketToolbar, LinearLayout llRedPacketType, EditText etRedPacketRemark, EditText etRedPacketCount, EditText etRedPacketAmount, View redPacketCreate, TextView tvRedPacketCountError, TextView tvRedPacketAmountError, TextView tvRedPacketType, TextView tvTransferCurrency, AppCompatTextView tvAvailableAmount, AppCompatTextView tvRedPacketTotalAmount, View layoutCurrency, TextView amountLabel, TextView tvGroupMembersCount) {
        this.rootView = rootView;
        this.redPacketToolbar = redPacketToolbar;
        this.llRedPacketType = llRedPacketType;
        this.etRedPacketRemark = etRedPacketRemark;
        this.etRedPacketCount = etRedPacketCount;
        this.etRedPacketAmount = etRedPacketAmount;
        this.redPacketCreate = redPacketCreate;
        this.tvRedPacketCountError = tvRedPacketCountError;
        this.tvRedPacketAmountError = tvRedPacketAmountError;
        this.tvRedPacketType = tvRedPacketType;
        this.tvTransferCurrency = tvTransferCurrency;
        this.tvAvailableAmount = tvAvailableAmount;
        this.tvRedPacketTotalAmount = tvRedPacketTotalAmount;
        this.layoutCurrency = layoutCurrency;
        this.amountLabel = amountLabel;
        this.tvGroupMembersCount = tvGroupMembersCount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CreateRedPacketActivityBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached.
        return inflate(inflater, null, false);
    }

    public static CreateRedPacketActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. addView below does that, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.create_red_packet_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreateRedPacketActivityBinding bind(View rootView) {
        int id;
        // Fifteen lookups share one exit: a null at any step breaks out with id naming that view,
        // and later steps never run. For example, if tvTransferCurrency is absent, nine lookups
        // succeed and id stops at the tenth.
        missingId: {
            id = R.id.redPacketToolbar;
            BaseToolbar redPacketToolbar = ViewBindings.findChildViewById(rootView, id);
            if (redPacketToolbar == null) {
                break missingId;
            }
            id = R.id.llRedPacketType;
            LinearLayout llRedPacketType = ViewBindings.findChildViewById(rootView, id);
            if (llRedPacketType == null) {
                break missingId;
            }
            id = R.id.etRedPacketRemark;
            EditText etRedPacketRemark = ViewBindings.findChildViewById(rootView, id);
            if (etRedPacketRemark == null) {
                break missingId;
            }
            id = R.id.etRedPacketCount;
            EditText etRedPacketCount = ViewBindings.findChildViewById(rootView, id);
            if (etRedPacketCount == null) {
                break missingId;
            }
            id = R.id.etRedPacketAmount;
            EditText etRedPacketAmount = ViewBindings.findChildViewById(rootView, id);
            if (etRedPacketAmount == null) {
                break missingId;
            }
            id = R.id.redPacketCreate;
            View redPacketCreate = ViewBindings.findChildViewById(rootView, id);
            if (redPacketCreate == null) {
                break missingId;
            }
            id = R.id.tvRedPacketCountError;
            TextView tvRedPacketCountError = ViewBindings.findChildViewById(rootView, id);
            if (tvRedPacketCountError == null) {
                break missingId;
            }
            id = R.id.tvRedPacketAmountError;
            TextView tvRedPacketAmountError = ViewBindings.findChildViewById(rootView, id);
            if (tvRedPacketAmountError == null) {
                break missingId;
            }
            id = R.id.tvRedPacketType;
            TextView tvRedPacketType = ViewBindings.findChildViewById(rootView, id);
            if (tvRedPacketType == null) {
                break missingId;
            }
            id = R.id.tvTransferCurrency;
            TextView tvTransferCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferCurrency == null) {
                break missingId;
            }
            id = R.id.tvAvailableAmount;
            AppCompatTextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableAmount == null) {
                break missingId;
            }
            id = R.id.tvRedPacketTotalAmount;
            AppCompatTextView tvRedPacketTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvRedPacketTotalAmount == null) {
                break missingId;
            }
            id = R.id.layoutCurrency;
            View layoutCurrency = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrency == null) {
                break missingId;
            }
            id = R.id.amountLabel;
            TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
            if (amountLabel == null) {
                break missingId;
            }
            id = R.id.tvGroupMembersCount;
            TextView tvGroupMembersCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupMembersCount == null) {
                break missingId;
            }
            // All fifteen views were found, so every field of the new binding is non-null.
            return new CreateRedPacketActivityBinding(rootView, redPacketToolbar, llRedPacketType, etRedPacketRemark, etRedPacketCount, etRedPacketAmount, redPacketCreate, tvRedPacketCountError, tvRedPacketAmountError, tvRedPacketType, tvTransferCurrency, tvAvailableAmount, tvRedPacketTotalAmount, layoutCurrency, amountLabel, tvGroupMembersCount);
        }
        // The failing ID is turned into its resource name, so the message points at the layout
        // entry that is missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
