/*
 * Click listener that dismisses the given SimpleDialogFragment through dismissAllowingStateLoss;
 * mode 0 and every other mode take that same action.
 */
package app.dialog2;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final SimpleDialogFragment dialog;

    public DialogDismissListener(SimpleDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                dialog.dismissAllowingStateLoss();
                break;
            default:
                dialog.dismissAllowingStateLoss();
                break;
        }
    }
}
