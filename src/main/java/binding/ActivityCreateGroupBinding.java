/*
 * Binds a screen layout that holds twenty-four typed child views: text views, edit texts,
 * switches, image views, frame containers, a toolbar and a button. bind looks up every child in a
 * fixed order and builds the binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The constructor is private, so bind is the
 * only way in, and both inflate overloads end in bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_create_group.xml. */
public final class ActivityCreateGroupBinding implements ViewBinding {
    /**
     * getRoot returns this exact view; bind stores whatever root it is given without checking its
     * type.
     */
    private final View rootView;

    /**
     * A plain TextView, separate from the EditText inputs below; every field comes from its own
     * id, so fields with similar names never share a view.
     */
    public final TextView groupNameText;

    public final BaseToolbar createGroupToolbar;

    public final EditText createGroupName;

    public final TextView createGroupNameLabel;

    /**
     * One of four ImageViews here (createGroupAvatar, groupInfoAvatar, groupJoinAvatar, avatar),
     * each found by its own id, so loading an image into one leaves the others unchanged.
     */
    public final ImageView createGroupAvatar;

    /**
     * Three EditTexts have name-like ids (createGroupName, groupInfoGroupName,
     * groupInfoNameInput), and groupInfoTextInput is a fourth; each is a separate view with its
     * own text and focus.
     */
    public final EditText groupInfoGroupName;

    public final FrameLayout groupApprovalLayout;

    public final TextView groupInfoConfirm;

    public final TextView createGroupTitle;

    public final FrameLayout groupInfoLayout;

    public final FrameLayout createGroupNameLayout;

    public final TextView groupInfoDesc;

    /**
     * groupApproval and groupInfoSwitch are two SwitchCompat views from different ids, so each
     * keeps its own checked state.
     */
    public final SwitchCompat groupApproval;

    public final ImageView groupInfoAvatar;

    public final TextView groupInfoOriginGroupName;

    public final FrameLayout groupJoinLayout;

    public final TextView groupJoinName;

    public final ImageView groupJoinAvatar;

    public final TextView groupJoinOk;

    public final EditText groupInfoNameInput;

    public final SwitchCompat groupInfoSwitch;

    public final EditText groupInfoTextInput;

    public final ImageView avatar;

    public final Button confirmButton;

    /**
     * bind passes all twenty-five arguments in this exact order. Several types repeat (EditText,
     * FrameLayout, ImageView, TextView), so reordering either list still compiles but puts views
     * into the wrong fields.
     */
    private ActivityCreateGroupBinding(View rootView, TextView groupNameText, BaseToolbar createGroupToolbar, EditText createGroupName, TextView createGroupNameLabel, ImageView createGroupAvatar, EditText groupInfoGroupName, FrameLayout groupApprovalLayout, TextView groupInfoConfirm, TextView createGroupTitle, FrameLayout groupInfoLayout, FrameLayout createGroupNameLayout, TextView groupInfoDesc, SwitchCompat groupApproval, ImageView groupInfoAvatar, TextView groupInfoOriginGroupName, FrameLayout groupJoinLayout, TextView groupJoinName, ImageView groupJoinAvatar, TextView groupJoinOk, EditText groupInfoNameInput, SwitchCompat groupInfoSwitch, EditText groupInfoTextInput, ImageView avatar, Button confirmButton) {
        this.rootView = rootView;
        this.groupNameText = groupNameText;
        this.createGroupToolbar = createGroupToolbar;
        this.createGroupName = createGroupName;
        this.createGroupNameLabel = createGroupNameLabel;
        this.createGroupAvatar = createGroupAvatar;
        this.groupInfoGroupName = groupInfoGroupName;
        this.groupApprovalLayout = groupApprovalLayout;
        this.groupInfoConfirm = groupInfoConfirm;
        this.createGroupTitle = createGroupTitle;
        this.groupInfoLayout = groupInfoLayout;
        this.createGroupNameLayout = createGroupNameLayout;
        this.groupInfoDesc = groupInfoDesc;
        this.groupApproval = groupApproval;
        this.groupInfoAvatar = groupInfoAvatar;
        this.groupInfoOriginGroupName = groupInfoOriginGroupName;
        this.groupJoinLayout = groupJoinLayout;
        this.groupJoinName = groupJoinName;
        this.groupJoinAvatar = groupJoinAvatar;
        this.groupJoinOk = groupJoinOk;
        this.groupInfoNameInput = groupInfoNameInput;
        this.groupInfoSwitch = groupInfoSwitch;
        this.groupInfoTextInput = groupInfoTextInput;
        this.avatar = avatar;
        this.confirmButton = confirmButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCreateGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach false and added by hand, so a given parent still supplies
     * layout params; attachToParent true with a null parent throws at addView.
     */
    public static ActivityCreateGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCreateGroupBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id at the view that failed. For
        // example, if groupInfoDesc is the first missing view, the eleven lookups before it
        // succeed, id holds R.id.groupInfoDesc at the break, and the message names it.
        missingId: {
            id = R.id.groupNameText;
            TextView groupNameText = ViewBindings.findChildViewById(rootView, id);
            if (groupNameText == null) {
                break missingId;
            }
            id = R.id.createGroupToolbar;
            // BaseToolbar is the declared type, so a view with this id of another class throws a
            // ClassCastException at this assignment, before the null check runs.
            BaseToolbar createGroupToolbar = ViewBindings.findChildViewById(rootView, id);
            if (createGroupToolbar == null) {
                break missingId;
            }
            id = R.id.createGroupName;
            EditText createGroupName = ViewBindings.findChildViewById(rootView, id);
            if (createGroupName == null) {
                break missingId;
            }
            id = R.id.createGroupNameLabel;
            TextView createGroupNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (createGroupNameLabel == null) {
                break missingId;
            }
            id = R.id.createGroupAvatar;
            ImageView createGroupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (createGroupAvatar == null) {
                break missingId;
            }
            id = R.id.groupInfoGroupName;
            EditText groupInfoGroupName = ViewBindings.findChildViewById(rootView, id);
            if (groupInfoGroupName == null) {
                break missingId;
            }
            id = R.id.groupApprovalLayout;
            FrameLayout groupApprovalLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupApprovalLayout == null) {
                break missingId;
            }
            id = R.id.groupInfoConfirm;
            TextView groupInfoConfirm = ViewBindings.findChildViewById(rootView, id);
            if (groupInfoConfirm == null) {
                break missingId;
            }
            id = R.id.createGroupTitle;
            TextView createGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (createGroupTitle == null) {
                break missingId;
            }
            id = R.id.groupInfoLayout;
            FrameLayout groupInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupInfoLayout == null) {
                break missingId;
            }
            id = R.id.createGroupNameLayout;
            FrameLayout createGroupNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (createGroupNameLayout == null) {
                break missingId;
            }
            id = R.id.groupInfoDesc;
            TextView groupInfoDesc = ViewBindings.findChildViewById(rootView, id);
            if (groupInfoDesc == null) {
                break missingId;
            }
            id = R.id.groupApproval;
            // The same holds for SwitchCompat: a found view of another class fails the cast rather
            // than reaching the missing-view path.
            SwitchCompat groupApproval = ViewBindings.findChildViewById(rootView, id);
            if (groupApproval == null) {
                break missingId;
            }
            id = R.id.groupInfoAvatar;
            ImageView groupInfoAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupInfoAvatar == null) {
                break missingId;
            }
            id = R.id.groupInfoOriginGroupName;
            TextView groupInfoOriginGroupName = ViewBindings.findChildViewById(rootView, id);
            if (groupInfoOriginGroupName == null) {
                break missingId;
            }
            id = R.id.groupJoinLayout;
            FrameLayout groupJoinLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupJoinLayout == null) {
                break missingId;
            }
            id = R.id.groupJoinName;
            TextView groupJoinName = ViewBindings.findChildViewById(rootView, id);
            if (groupJoinName == null) {
                break missingId;
            }
            id = R.id.groupJoinAvatar;
            ImageView groupJoinAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupJoinAvatar == null) {
                break missingId;
            }
            id = R.id.groupJoinOk;
            TextView groupJoinOk = ViewBindings.findChildViewById(rootView, id);
            if (groupJoinOk == null) {
                break missingId;
            }
            id = R.id.groupInfoNameInput;
            EditText groupInfoNameInput = ViewBindings.findChildViewById(rootView, id);
            if (groupInfoNameInput == null) {
                break missingId;
            }
            id = R.id.groupInfoSwitch;
            SwitchCompat groupInfoSwitch = ViewBindings.findChildViewById(rootView, id);
            if (groupInfoSwitch == null) {
                break missingId;
            }
            id = R.id.groupInfoTextInput;
            EditText groupInfoTextInput = ViewBindings.findChildViewById(rootView, id);
            if (groupInfoTextInput == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            // confirmButton is looked up last, so when only it is absent, all twenty-three earlier
            // lookups run before the throw.
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Reached only when all twenty-four lookups returned a view, so every public field of
            // the result is non-null.
            return new ActivityCreateGroupBinding(rootView, groupNameText, createGroupToolbar, createGroupName, createGroupNameLabel, createGroupAvatar, groupInfoGroupName, groupApprovalLayout, groupInfoConfirm, createGroupTitle, groupInfoLayout, createGroupNameLayout, groupInfoDesc, groupApproval, groupInfoAvatar, groupInfoOriginGroupName, groupJoinLayout, groupJoinName, groupJoinAvatar, groupJoinOk, groupInfoNameInput, groupInfoSwitch, groupInfoTextInput, avatar, confirmButton);
        }
        // getResourceName turns the numeric id into its full package:type/name form, which is
        // appended to the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
