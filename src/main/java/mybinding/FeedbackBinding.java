/*
 * Inflates the feedback layout and keeps typed references to its toolbar, two text inputs, two
 * image views and the two action views next to them. Both inflate overloads pass the new root to
 * bind. bind checks all seven ids in the order the fields are declared. The first id that is not
 * found under the root ends the lookup with a NullPointerException carrying that id's resource
 * name. If every id is found, the binding holds all seven views.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseEditToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for feedback.xml. */
public final class FeedbackBinding implements ViewBinding {
    private final View rootView;

    public final EditText inputField;

    public final BaseEditToolbar feedbackToolbar;

    /**
     * This is a second EditText, looked up by its own id and stored apart from inputField. Code
     * that reads the feedback text must choose the right one of the two.
     */
    public final EditText feedbackInput;

    public final ImageView feedbackImg;

    public final View feedbackImgRemove;

    public final ImageView ivPicture;

    public final View pictureAction;

    private FeedbackBinding(View rootView, EditText inputField, BaseEditToolbar feedbackToolbar, EditText feedbackInput, ImageView feedbackImg, View feedbackImgRemove, ImageView ivPicture, View pictureAction) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.feedbackToolbar = feedbackToolbar;
        this.feedbackInput = feedbackInput;
        this.feedbackImg = feedbackImg;
        this.feedbackImgRemove = feedbackImgRemove;
        this.ivPicture = ivPicture;
        this.pictureAction = pictureAction;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached, and parent only supplies layout params. The root is added
     * to parent only when attachToParent is true, and in that case parent must not be null.
     */
    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeedbackBinding bind(View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id still set to the view that was not
        // found. For example, if the first four views exist but feedbackImgRemove does not, the
        // message names feedbackImgRemove.
        missingId: {
            id = R.id.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.feedbackToolbar;
            BaseEditToolbar feedbackToolbar = ViewBindings.findChildViewById(rootView, id);
            if (feedbackToolbar == null) {
                break missingId;
            }
            id = R.id.feedbackInput;
            EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
            if (feedbackInput == null) {
                break missingId;
            }
            id = R.id.feedbackImg;
            ImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
            if (feedbackImg == null) {
                break missingId;
            }
            id = R.id.feedbackImgRemove;
            View feedbackImgRemove = ViewBindings.findChildViewById(rootView, id);
            if (feedbackImgRemove == null) {
                break missingId;
            }
            id = R.id.ivPicture;
            ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }
            id = R.id.pictureAction;
            View pictureAction = ViewBindings.findChildViewById(rootView, id);
            if (pictureAction == null) {
                break missingId;
            }
            // This line runs only after all seven lookups returned non-null, so every public field
            // of the new binding refers to a real view.
            return new FeedbackBinding(rootView, inputField, feedbackToolbar, feedbackInput, feedbackImg, feedbackImgRemove, ivPicture, pictureAction);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
