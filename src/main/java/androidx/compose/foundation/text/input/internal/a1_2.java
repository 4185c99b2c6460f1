/*
 * Reacts to a CancellationSignal cancel with an action picked by the kind given at construction.
 * Kind 0 treats the target as an f4_2 and calls e and then f on its d field. The default kind
 * calls d(null) on the target cast to a kotlinx.coroutines x2_2.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.s5_2;

public final class a1_2 implements CancellationSignal.OnCancelListener {
    public final int a;
    public final Object b;

    public a1_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @Override
    public final void onCancel() {
        switch (a) {
            case 0:
                {
                    androidx.compose.foundation.text.selection.f4_2 manager = (androidx.compose.foundation.text.selection.f4_2) this.b;
                    // A null target or a null d turns the matching step into a no-op rather than
                    // an error.
                    if (manager != null) {
                        s5_2 state = manager.d;
                        if (state != null) {
                            state.e(androidx.compose.ui.text.p1_2.b);
                        }
                        // d is read again rather than reusing state, so the second call reaches
                        // whatever d holds after state.e returns.
                        s5_2 currentState = manager.d;
                        if (currentState != null) {
                            currentState.f(androidx.compose.ui.text.p1_2.b);
                        }
                    }
                    return;
                }
            case 1:
                throw null;
            default:
                ((kotlinx.coroutines.x2_2) (kotlinx.coroutines.p2_2) this.b).d(null);
                return;
        }
    }
}
