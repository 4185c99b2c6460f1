/*
 * Wraps a layout whose root is a single TextView, exposing it as both the root and the text field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class EndPlainTextBinding implements ViewBinding {
    public final TextView text;
    public final TextView rootText;

    public EndPlainTextBinding(TextView rootText, TextView text) {
        this.rootText = rootText;
        this.text = text;
    }

    public static EndPlainTextBinding bind(View root) {
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is itself the text.
        TextView textView = (TextView) root;
        // Both fields refer to the same object, so writing through text changes the view getRoot
        // returns.
        return new EndPlainTextBinding(textView, textView);
    }

    @Override
    public View getRoot() {
        return rootText;
    }
}
