/*
 * ViewBinding whose getRoot returns null every time, so it exposes no root view.
 */
package app.ui3;

import android.view.View;

import app.views.ViewBinding;

public final class PlaceholderViewA implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }

}
