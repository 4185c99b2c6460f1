package app.decor;

import android.view.View;

import functions.Callback2;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Callback2 Placeholder;

    public ToolbarClickListener(final int kind, final Callback2 Placeholder) {
        this.kind = kind;
        this.Placeholder = Placeholder;
    }

    @Override
    public final void onClick(View view) {
        // All three branches do the same call, so kind currently has no effect on behaviour.
        switch (this.kind) {
            case 0: {
                this.Placeholder.invoke();
                return;
            }
            case 1: {
                this.Placeholder.invoke();
                return;
            }
            default: {
                this.Placeholder.invoke();
                return;
            }
        }
    }
}
