/*
 * Binds a LinearLayoutCompat root that holds an OfficeAccountView and a name text. bind finds the
 * OfficeAccountView first and the text second, and throws a NullPointerException naming whichever
 * ID is missing first. With both present it casts the root and returns the binding. Unlike in
 * OfficeAccountBinding, the OfficeAccountView here is a child, not the root.
 */
package app.moments.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.moments.widget.OfficeAccountView;

import orzs.faawt.ckj_20260322175801.R;

public final class OfficeAccountContentBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final OfficeAccountView content;

  public final AppCompatTextView name;

  public OfficeAccountContentBinding(LinearLayoutCompat rootView, OfficeAccountView content,
      AppCompatTextView name) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OfficeAccountContentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.office_account_content;
      OfficeAccountView officeAccountContent = ViewBindings.findChildViewById(rootView, id);
      if (officeAccountContent == null) {
        break missingId;
      }

      id = R.id.tv_office_account_name;
      AppCompatTextView tvOfficeAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeAccountName == null) {
        break missingId;
      }

      // The root is cast after both lookups, so missing children are reported before a wrong root
      // type.
      return new OfficeAccountContentBinding((LinearLayoutCompat) rootView, officeAccountContent,
          tvOfficeAccountName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
