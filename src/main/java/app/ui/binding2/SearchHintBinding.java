/*
 * Pairs a SearchHintView with its hint TextView and reports the SearchHintView as the root; both
 * views come from the caller through the constructor, the only way to build it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.base.widget.SearchHintView;

public final class SearchHintBinding implements ViewBinding {
    public final TextView hintText;
    public final SearchHintView searchHintView;

    public SearchHintBinding(final SearchHintView searchHintView, final TextView hintText) {
        this.searchHintView = searchHintView;
        this.hintText = hintText;
    }

    @Override
    public final View getRoot() {
        return this.searchHintView;
    }
}
