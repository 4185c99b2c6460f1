/*
 * Editor action handler for multi-line text fields that consumes the keyboard's action key so the
 * text gains a new line. The three kinds run identical code, so the int passed in does not change
 * the result.
 */
package com.belvivia.moss.home.conversation;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity;
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity;

public final class MessageEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Selects a branch in onEditorAction; all branches are the same, so any value behaves alike.
     */
    public final int kind;

    public MessageEditorActionListener(int i) {
        this.kind = i;
    }

    // Action 6 (done) inserts a line break at the cursor instead of closing the keyboard
    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        int kind = this.kind;
        boolean handled = false;
        Editable editable = null;
        switch (kind) {
            case 0:
                {
                    int selectionStart = view.getSelectionStart();
                    CharSequence text = view.getText();
                    // Only an Editable can be changed in place; for any other CharSequence nothing
                    // is inserted, yet action 6 is still reported as handled.
                    if (text instanceof Editable) {
                        editable = (Editable) text;
                    }
                    if (i == 6) {
                        // At the end of the text the break is appended. Elsewhere it is inserted
                        // at the selection start, so "abc" with the cursor at 1 gets a line break
                        // between "a" and "bc". A selected range is kept and the break goes before
                        // it.
                        if (editable != null && selectionStart == editable.length()) {
                            editable.append("\n");
                        } else if (editable != null) {
                            editable.insert(selectionStart, "\n");
                        }
                        handled = true;
                    }
                    // Returning true for action 6 stops the system's own handling of that action;
                    // every other action returns false and is left to the system.
                    return handled;
                }
            case 1:
                {
                    int selectionStart = view.getSelectionStart();
                    CharSequence text = view.getText();
                    if (text instanceof Editable) {
                        editable = (Editable) text;
                    }
                    if (i == 6) {
                        if (editable != null && selectionStart == editable.length()) {
                            editable.append("\n");
                        } else if (editable != null) {
                            editable.insert(selectionStart, "\n");
                        }
                        handled = true;
                    }
                    return handled;
                }
            default:
                {
                    int selectionStart = view.getSelectionStart();
                    CharSequence text = view.getText();
                    if (text instanceof Editable) {
                        editable = (Editable) text;
                    }
                    if (i == 6) {
                        if (editable != null && selectionStart == editable.length()) {
                            editable.append("\n");
                        } else if (editable != null) {
                            editable.insert(selectionStart, "\n");
                        }
                        handled = true;
                    }
                    return handled;
                }
        }
    }
}
