/*
 * Holds a ListContainerView root and a RecyclerView. Both are passed in through the constructor,
 * since this class does no lookups of its own, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class RecyclerContainerBinding implements ViewBinding {
    @NonNull
    public final ListContainerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerContainerBinding(@NonNull ListContainerView rootView,
            @NonNull RecyclerView recyclerView) {
        // The two references are stored exactly as given. Nothing checks that the RecyclerView
        // sits inside the root.
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
