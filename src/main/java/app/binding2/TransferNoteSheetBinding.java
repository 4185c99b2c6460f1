/*
 * Groups the views of a note bottom sheet: an input with its layout wrapper and two text actions,
 * under a ConstraintLayout root. Instances come from the public constructor, which stores what it
 * is given with no lookup and no null check. Two extra fields give second names to the input and
 * its wrapper.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding for fragment_transfer_note_bottom_sheet.xml; its owner looks the views up and builds it. */
public final class TransferNoteSheetBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so that getRoot can return it with its concrete type and no cast.
     */
    private final ConstraintLayout rootView;

    public final TextInputEditText etTransferNote;

    public final TextView transferCancel;

    public final TextView transferConfirm;

    public final TextInputLayout transferNoteInput;

    /** The same view as {@link #etTransferNote}. */
    public final TextInputEditText etNote;

    /** The same view as {@link #transferNoteInput}. */
    public final TextInputLayout tilNote;

    /**
     * Takes five arguments but fills seven fields, because etNote and tilNote copy the input and
     * wrapper passed here.
     */
    public TransferNoteSheetBinding(ConstraintLayout rootView, TextInputEditText etTransferNote, TextView transferCancel, TextView transferConfirm, TextInputLayout transferNoteInput) {
        this.rootView = rootView;
        this.etTransferNote = etTransferNote;
        this.transferCancel = transferCancel;
        this.transferConfirm = transferConfirm;
        this.transferNoteInput = transferNoteInput;
        this.etNote = etTransferNote;
        this.tilNote = transferNoteInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
