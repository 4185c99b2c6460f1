/*
 * Click listener that calls its stored no-argument action once per click. All three switch
 * branches, including the default for any kind besides 0 and 1, make the same call. The action's
 * return value is discarded.
 */
package app.decor;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    public ToolbarClickListener(final int kind, final Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.action.invoke();
                return;
            }
            case 1: {
                this.action.invoke();
                return;
            }
            default: {
                this.action.invoke();
                return;
            }
        }
    }
}
