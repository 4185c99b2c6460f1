package app.ui3;

import android.view.View;

import app.views.b_2;

public final class PlaceholderViewB implements b_2 {

    /**
     * Always returns null, so callers must cope with no root view.
     */
    @Override
    public final View getRoot() {
        return null;
    }

}
