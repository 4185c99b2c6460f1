/*
 * Binds a SearchHintView inside a LinearLayout header. bind looks up contact_search among the
 * root's children and throws a NullPointerException naming that id if it is absent. Otherwise it
 * casts the root to LinearLayout and returns the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.belvivia.moss.base.widget.SearchHintView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchHintView contactSearch;

  public SearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SearchHintView contactSearch) {
    this.rootView = rootView;
    this.contactSearch = contactSearch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_search;
      SearchHintView contactSearch = ViewBindings.findChildViewById(rootView, id);
      if (contactSearch == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing child is reported before a root of the wrong
      // type would be.
      return new SearchHeaderBinding((LinearLayout) rootView, contactSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
