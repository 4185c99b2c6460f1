/*
 * An InputFilter that removes every newline from inserted text, so typed or pasted line breaks
 * never reach the field.
 */
package com.belvivia.moss.base.util;

import android.text.InputFilter;
import android.text.Spanned;

public final class NewlineStrippingFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        float cornerRadius = ViewUtilsKt.getCornerRadius();
        // An inserted "a\nb" becomes "ab", and a null source yields an empty string.
        String filtered = source != null ? new kotlin.text.Regex("\n").replace(source, "") : null;
        return filtered == null ? "" : filtered;
    }
}
