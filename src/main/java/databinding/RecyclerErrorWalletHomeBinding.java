/*
 * Binds an already-inflated view holding an ImageView under imageClear and a ClearTextView under
 * textQuote. There is no inflate helper, so the caller owns inflation and attachment. bind returns
 * the pair or throws, naming the first of the two ids missing.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.ClearTextView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_quoted_message.xml. */
public final class RecyclerErrorWalletHomeBinding implements ViewBinding {
    private final View rootView;

    public final ImageView imageClear;

    public final ClearTextView textQuote;

    private RecyclerErrorWalletHomeBinding(View rootView, ImageView imageClear, ClearTextView textQuote) {
        this.rootView = rootView;
        this.imageClear = imageClear;
        this.textQuote = textQuote;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up imageClear first, so a root missing both views is reported as missing imageClear.
     */
    public static RecyclerErrorWalletHomeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.imageClear;
            ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
            if (imageClear == null) {
                break missingId;
            }
            id = R.id.textQuote;
            // The found view must be a ClearTextView for this typed assignment to hold.
            ClearTextView textQuote = ViewBindings.findChildViewById(rootView, id);
            if (textQuote == null) {
                break missingId;
            }
            return new RecyclerErrorWalletHomeBinding(rootView, imageClear, textQuote);
        }
        // Reached only after a break, with id set to the view that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
