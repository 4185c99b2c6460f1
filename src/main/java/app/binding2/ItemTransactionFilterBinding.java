/*
 * Binds a layout whose root is itself a TextView, with no child lookups.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 文本视图绑定 — 根视图即为 TextView
 */
public final class ItemTransactionFilterBinding implements ViewBinding {
    public final TextView rootText;

    /**
     * After bind this is the same TextView as rootText, so setting text through either field
     * changes the one view.
     */
    public final TextView secondaryText;

    public ItemTransactionFilterBinding(TextView rootText, TextView secondaryText) {
        this.rootText = rootText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        return rootText;
    }

    public static ItemTransactionFilterBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is any other view type.
        TextView textView = (TextView) rootView;
        return new ItemTransactionFilterBinding(textView, textView);
    }
}
