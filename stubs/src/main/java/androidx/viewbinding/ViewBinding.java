// Stand-in for androidx.viewbinding (not on Maven Central): only the members this app calls.
package androidx.viewbinding;

import android.view.View;

/** A generated view binding: holds the root view of its layout. */
public interface ViewBinding {
    View getRoot();
}
