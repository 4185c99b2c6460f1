/*
 * Binds the group-management screen: a toolbar, item rows, a review switch, a disband text and
 * three option containers. Inflate builds the tree and passes the root to bind. Bind looks up all
 * eleven ids in field order and throws NullPointerException naming the first one missing. The
 * constructor is private, so every field of a returned binding is non-null. Since all three option
 * containers are required, the layout must include each one even if callers hide some of them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CommonItemView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for group_manage.xml. */
public final class GroupManageBinding implements ViewBinding {
    private final View rootView;

    /**
     * Typed as the app's BaseToolbar; a different class under R.id.toolbar throws
     * ClassCastException in bind.
     */
    public final BaseToolbar toolbar;

    public final TextView allowShareTitle;

    public final TextView allowShareDesc;

    /**
     * The three CommonItemView rows are cast on assignment in bind, so the layout must use that
     * class for each of these ids.
     */
    public final CommonItemView joinRequest;

    public final TextView disband;

    public final CommonItemView transfer;

    public final CommonItemView manager;

    /**
     * Typed as SwitchCompat, so a plain Switch or other view under this id fails the cast in bind.
     */
    public final SwitchCompat requireReviewSwitch;

    /**
     * Each of the three option containers is bound as a plain View, so any view class is accepted
     * under these ids.
     */
    public final View ownerDebugOption;

    public final View ownerOption;

    public final View adminOption;

    /**
     * Arguments follow the same order as the lookups in bind; the three trailing View parameters
     * can be swapped without a compile error.
     */
    private GroupManageBinding(View rootView, BaseToolbar toolbar, TextView allowShareTitle, TextView allowShareDesc, CommonItemView joinRequest, TextView disband, CommonItemView transfer, CommonItemView manager, SwitchCompat requireReviewSwitch, View ownerDebugOption, View ownerOption, View adminOption) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.allowShareTitle = allowShareTitle;
        this.allowShareDesc = allowShareDesc;
        this.joinRequest = joinRequest;
        this.disband = disband;
        this.transfer = transfer;
        this.manager = manager;
        this.requireReviewSwitch = requireReviewSwitch;
        this.ownerDebugOption = ownerDebugOption;
        this.ownerOption = ownerOption;
        this.adminOption = adminOption;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GroupManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the new root is returned for bind; a true attachToParent requires a
     * non-null parent.
     */
    public static GroupManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if every view up to R.id.manager is found but R.id.requireReviewSwitch is
     * absent, id is left at that value and the exception names requireReviewSwitch, while the
     * three option views are never looked up.
     */
    public static GroupManageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            // findChildViewById looks only below the root and returns null when the id is absent
            // there.
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.allowShareTitle;
            TextView allowShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (allowShareTitle == null) {
                break missingId;
            }
            id = R.id.allowShareDesc;
            TextView allowShareDesc = ViewBindings.findChildViewById(rootView, id);
            if (allowShareDesc == null) {
                break missingId;
            }
            id = R.id.joinRequest;
            CommonItemView joinRequest = ViewBindings.findChildViewById(rootView, id);
            if (joinRequest == null) {
                break missingId;
            }
            id = R.id.disband;
            TextView disband = ViewBindings.findChildViewById(rootView, id);
            if (disband == null) {
                break missingId;
            }
            id = R.id.transfer;
            CommonItemView transfer = ViewBindings.findChildViewById(rootView, id);
            if (transfer == null) {
                break missingId;
            }
            id = R.id.manager;
            CommonItemView manager = ViewBindings.findChildViewById(rootView, id);
            if (manager == null) {
                break missingId;
            }
            id = R.id.requireReviewSwitch;
            SwitchCompat requireReviewSwitch = ViewBindings.findChildViewById(rootView, id);
            if (requireReviewSwitch == null) {
                break missingId;
            }
            id = R.id.ownerDebugOption;
            View ownerDebugOption = ViewBindings.findChildViewById(rootView, id);
            if (ownerDebugOption == null) {
                break missingId;
            }
            id = R.id.ownerOption;
            View ownerOption = ViewBindings.findChildViewById(rootView, id);
            if (ownerOption == null) {
                break missingId;
            }
            id = R.id.adminOption;
            View adminOption = ViewBindings.findChildViewById(rootView, id);
            if (adminOption == null) {
                break missingId;
            }
            // Reached only when all eleven lookups returned views.
            return new GroupManageBinding(rootView, toolbar, allowShareTitle, allowShareDesc, joinRequest, disband, transfer, manager, requireReviewSwitch, ownerDebugOption, ownerOption, adminOption);
        }
        // Resolves the failed id to its resource name so the message identifies the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
