/*
 * Alert dialog builder subclass whose setter overrides cast the result back to this subclass, so
 * chained calls keep the subclass type.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class CustomAlertBuilder extends AlertDialog.Builder {
    protected CustomAlertBuilder() {
        super(null);
    }

    @Override
    public final AlertDialog create() {
        super.create().getWindow().getDecorView();
        throw null;
    }

    @Override
    public final AlertDialog.Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        // AlertDialog.Builder setters return the builder itself, so this cast and the casts in the
        // three setters below succeed on the same object.
        return (CustomAlertBuilder) super.setNegativeButton(textId, listener);
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return (CustomAlertBuilder) super.setPositiveButton(textId, listener);
    }

    @Override
    public final AlertDialog.Builder setTitle(CharSequence title) {
        return (CustomAlertBuilder) super.setTitle(title);
    }

    @Override
    public final AlertDialog.Builder setView(View view) {
        return (CustomAlertBuilder) super.setView(view);
    }
}
