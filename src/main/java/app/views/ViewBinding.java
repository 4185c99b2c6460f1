/*
 * Interface with a single method, getRoot(), which returns a View.
 */
package app.views;

import android.view.View;

public interface ViewBinding {
	View getRoot();
}
