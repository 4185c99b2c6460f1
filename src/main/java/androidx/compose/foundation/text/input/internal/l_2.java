/*
 * Implements l5_2 by holding the input state, editor, event callback and view. Its a method is
 * asked for an InputConnection for a given EditorInfo.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.compose.ui.platform.b7_2;
import androidx.compose.ui.platform.l5_2;

import kotlin.jvm.functions.Function1;

public final class l_2 implements l5_2 {
    public final a5_2 a;
    public final d0_2 b;
    public final Function1 c;
    public final b7_2 d;

    /**
     * Only state, editor, onEvent and view are kept. The value, contentReceiver, editProcessor and
     * imeOptions arguments are accepted but not stored.
     */
    public l_2(a5_2 state, androidx.compose.ui.text.input.w_2 value,
            androidx.compose.foundation.content.internal.d_2 contentReceiver, d0_2 editor, Function1 onEvent,
            p0_2 editProcessor, x4_2 imeOptions, b7_2 view) {
        this.a = state;
        this.b = editor;
        this.c = onEvent;
        this.d = view;
    }

    @Override
    public final InputConnection a(EditorInfo info) {
        a.getClass();
        throw null;
    }
}
