/*
 * Wraps an already inflated moments article row with its OfficeAccountView and account-name
 * TextView. bind looks them up under the ids office_account_content and tv_office_account_name,
 * whose names differ from the fields they fill. It throws a NullPointerException naming the first
 * missing id.
 */
package momentsbinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.moments.widget.OfficeAccountView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_article.xml. */
public final class RecyclerItemMomentsArticleBinding implements ViewBinding {
    private final View rootView;

    public final OfficeAccountView officeAccountView;

    public final TextView tvAccountName;

    private RecyclerItemMomentsArticleBinding(View rootView, OfficeAccountView officeAccountView, TextView tvAccountName) {
        this.rootView = rootView;
        this.officeAccountView = officeAccountView;
        this.tvAccountName = tvAccountName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsArticleBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.office_account_content;
            OfficeAccountView officeAccountView = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountView == null) {
                break missingId;
            }
            id = R.id.tv_office_account_name;
            TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountName == null) {
                break missingId;
            }
            return new RecyclerItemMomentsArticleBinding(rootView, officeAccountView, tvAccountName);
        }
        // The message shows the resource id's name, not the field's, so a missing
        // officeAccountView is reported as office_account_content.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
