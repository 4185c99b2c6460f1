/*
 * Routes a compound button's checked-state change to one target chosen by the kind field. For kind
 * 0 the target is used as a one-argument Kotlin function that receives the new state as a Boolean.
 * For any other kind the target is used as a Chip, and that chip's two stored listeners are called
 * in turn.
 */
package app.decor;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.t_2;

import kotlin.jvm.functions.Function1;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(Boolean.valueOf(isChecked));
                return;
            default: {
                // Every kind other than 0 casts target to Chip, so a target of another type fails
                // here with ClassCastException.
                Chip chip = (Chip) this.target;
                // The chip's internal listener runs first, then the public listener.
                t_2.a_2 internalListener = chip.j;
                // Each of the chip's two listeners may be unset; a null one is skipped, and the
                // other is still called.
                if (internalListener != null) {
                    internalListener.a(chip, isChecked);
                }
                CompoundButton.OnCheckedChangeListener listener = chip.i;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
        }
    }
}
