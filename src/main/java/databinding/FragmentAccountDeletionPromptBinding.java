/*
 * Holds the root ConstraintLayout of an alert layout with its cancel, confirm and content text
 * views and two divider views, so callers reach each one through a final field instead of repeated
 * lookups.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for fragment_account_deletion_prompt.xml; its owner looks the views up and builds it. */
public final class FragmentAccountDeletionPromptBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView dialogAlertCancel;

    public final TextView dialogAlertConfirm;

    public final TextView dialogAlertContent;

    public final View dialogBottomDivider;

    public final View dialogHorizontalDivider;

    /**
     * Stores each argument exactly as passed, with no lookup or null check, so a caller that hands
     * in null leaves that field null for the binding's whole life.
     */
    public FragmentAccountDeletionPromptBinding(ConstraintLayout rootView, TextView dialogAlertCancel, TextView dialogAlertConfirm, TextView dialogAlertContent, View dialogBottomDivider, View dialogHorizontalDivider) {
        this.rootView = rootView;
        this.dialogAlertCancel = dialogAlertCancel;
        this.dialogAlertConfirm = dialogAlertConfirm;
        this.dialogAlertContent = dialogAlertContent;
        this.dialogBottomDivider = dialogBottomDivider;
        this.dialogHorizontalDivider = dialogHorizontalDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
