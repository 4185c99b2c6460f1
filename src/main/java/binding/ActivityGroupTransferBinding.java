/*
 * Connects the activity_group_transfer layout to typed fields. The inflate methods build the view
 * tree and hand its root to bind. bind looks up the eight required views under that root and
 * passes them to the private constructor. Because bind is the only caller of the constructor,
 * every public field of an instance refers to a view that was found, and a layout missing any of
 * these ids makes bind throw rather than return a partly filled binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_group_transfer.xml. */
public final class ActivityGroupTransferBinding implements ViewBinding {
    /**
     * Root of the inflated or supplied tree; getRoot returns it so the caller can show it or add
     * it to a container.
     */
    private final View rootView;

    public final BaseToolbar groupManageTransferToolbar;

    public final TextView groupManageTransferUserName;

    public final ImageView groupManageTransferUserAvatar;

    public final TextView groupManageTransferTitle;

    public final TextView groupManageTransferTips;

    public final TextView groupManageTransferDeadline;

    public final TextView groupManageTransferConfirm;

    public final TextView groupManageTransferReject;

    /**
     * Private, so instances come only from bind after all eight lookups succeeded.
     */
    private ActivityGroupTransferBinding(View rootView, BaseToolbar groupManageTransferToolbar, TextView groupManageTransferUserName, ImageView groupManageTransferUserAvatar, TextView groupManageTransferTitle, TextView groupManageTransferTips, TextView groupManageTransferDeadline, TextView groupManageTransferConfirm, TextView groupManageTransferReject) {
        this.rootView = rootView;
        this.groupManageTransferToolbar = groupManageTransferToolbar;
        this.groupManageTransferUserName = groupManageTransferUserName;
        this.groupManageTransferUserAvatar = groupManageTransferUserAvatar;
        this.groupManageTransferTitle = groupManageTransferTitle;
        this.groupManageTransferTips = groupManageTransferTips;
        this.groupManageTransferDeadline = groupManageTransferDeadline;
        this.groupManageTransferConfirm = groupManageTransferConfirm;
        this.groupManageTransferReject = groupManageTransferReject;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent; attachToParent is false, so the null parent is never touched.
     */
    public static ActivityGroupTransferBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGroupTransferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; parent, when given, only supplies layout parameters, and
        // attaching is done below so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_group_transfer, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGroupTransferBinding bind(View rootView) {
        int id;
        // The labeled block turns each failed lookup into a jump to the error path. id always
        // holds the id being looked up, so the message names the first missing view in lookup
        // order.
        missingId: {
            id = R.id.groupManageTransferToolbar;
            // The generic lookup result is cast to the declared type, so a view with this id but
            // an unrelated class fails with ClassCastException rather than returning null.
            BaseToolbar groupManageTransferToolbar = ViewBindings.findChildViewById(rootView, id);
            if (groupManageTransferToolbar == null) {
                break missingId;
            }
            id = R.id.groupManageTransferUserName;
            TextView groupManageTransferUserName = ViewBindings.findChildViewById(rootView, id);
            if (groupManageTransferUserName == null) {
                break missingId;
            }
            id = R.id.groupManageTransferUserAvatar;
            ImageView groupManageTransferUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupManageTransferUserAvatar == null) {
                break missingId;
            }
            id = R.id.groupManageTransferTitle;
            TextView groupManageTransferTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupManageTransferTitle == null) {
                break missingId;
            }
            id = R.id.groupManageTransferTips;
            TextView groupManageTransferTips = ViewBindings.findChildViewById(rootView, id);
            if (groupManageTransferTips == null) {
                break missingId;
            }
            id = R.id.groupManageTransferDeadline;
            TextView groupManageTransferDeadline = ViewBindings.findChildViewById(rootView, id);
            if (groupManageTransferDeadline == null) {
                break missingId;
            }
            id = R.id.groupManageTransferConfirm;
            TextView groupManageTransferConfirm = ViewBindings.findChildViewById(rootView, id);
            if (groupManageTransferConfirm == null) {
                break missingId;
            }
            id = R.id.groupManageTransferReject;
            TextView groupManageTransferReject = ViewBindings.findChildViewById(rootView, id);
            if (groupManageTransferReject == null) {
                break missingId;
            }
            return new ActivityGroupTransferBinding(rootView, groupManageTransferToolbar, groupManageTransferUserName, groupManageTransferUserAvatar, groupManageTransferTitle, groupManageTransferTips, groupManageTransferDeadline, groupManageTransferConfirm, groupManageTransferReject);
        }
        // Example: if the toolbar is found but groupManageTransferUserName is not, id still equals
        // R.id.groupManageTransferUserName, and the message ends with that id's full resource name
        // in package:id/name form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
