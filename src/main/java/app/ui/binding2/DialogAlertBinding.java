/*
 * Inflates the alert dialog layout and checks that each required child is present before wrapping
 * them. inflate looks up cancel, confirm, container, content, divider, title and bottom divider in
 * that order. It throws a NullPointerException naming the first one missing; otherwise it returns
 * a binding whose root is the inflated ConstraintLayout. The container is required but not kept as
 * a field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class DialogAlertBinding implements ViewBinding {
    public final TextView dialogAlertCancel;
    public final TextView dialogAlertConfirm;
    public final TextView dialogAlertContent;
    public final View dialogAlertDivider;
    public final TextView dialogAlertTitle;
    public final View dialogBottomDivider;
    public final ConstraintLayout root;

    /**
     * Parameter order differs from field order: the two divider Views come first, then cancel,
     * confirm, content and title, then the root. Swapping two TextView arguments would still
     * compile but bind the wrong views.
     */
    public DialogAlertBinding(
        final View dialogAlertDivider,
        final View dialogBottomDivider,
        final TextView dialogAlertCancel,
        final TextView dialogAlertConfirm,
        final TextView dialogAlertContent,
        final TextView dialogAlertTitle,
        final ConstraintLayout root
    ) {
        this.root = root;
        this.dialogAlertCancel = dialogAlertCancel;
        this.dialogAlertConfirm = dialogAlertConfirm;
        this.dialogAlertContent = dialogAlertContent;
        this.dialogAlertDivider = dialogAlertDivider;
        this.dialogAlertTitle = dialogAlertTitle;
        this.dialogBottomDivider = dialogBottomDivider;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static DialogAlertBinding inflate(final LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller decides where the root
        // view goes.
        final View view = inflater.inflate(R.layout.fragment_dialog_alert, null, false);
        // i is reassigned before each lookup so the exception at the end names the view whose
        // lookup failed; with cancel and confirm present but no container, the message names
        // dialog_alert_container.
        int i = R.id.dialog_alert_cancel;
        final TextView cancelView = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_alert_cancel);
        if (cancelView != null) {
            i = R.id.dialog_alert_confirm;
            final TextView confirmView = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_alert_confirm);
            if (confirmView != null) {
                i = R.id.dialog_alert_container;
                // The container only has to exist; it is checked and then discarded.
                final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dialog_alert_container);
                if (linearLayout != null) {
                    i = R.id.dialog_alert_content;
                    final TextView contentView = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_alert_content);
                    if (contentView != null) {
                        i = R.id.dialog_alert_divider;
                        final View dividerView = ViewBindings.findChildViewById(view, R.id.dialog_alert_divider);
                        if (dividerView != null) {
                            i = R.id.dialog_alert_title;
                            final TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_alert_title);
                            if (titleView != null) {
                                i = R.id.dialog_bottom_divider;
                                final View bottomDividerView = ViewBindings.findChildViewById(view, R.id.dialog_bottom_divider);
                                if (bottomDividerView != null) {
                                    // The inflated view is cast as the root, so the layout's top
                                    // element must be a ConstraintLayout.
                                    return new DialogAlertBinding(dividerView, bottomDividerView, cancelView, confirmView, contentView, titleView, (ConstraintLayout) view);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
