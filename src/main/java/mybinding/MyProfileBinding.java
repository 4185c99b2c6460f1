/*
 * Wraps an inflated my_profile layout and exposes ten required child views as final fields.
 * Callers either use one of the inflate overloads, both of which end in bind, or pass an existing
 * root straight to bind. bind looks up each id in a fixed order and builds the instance only when
 * every lookup succeeds. Otherwise it throws, so a returned binding never holds a null view.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CommonItemView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for my_profile.xml. */
public final class MyProfileBinding implements ViewBinding {
    /**
     * getRoot returns this field, which is the layout's own root and not the parent it may have
     * been added to.
     */
    private final View rootView;

    public final CommonItemView userNameItem;

    public final CommonItemView descriptionItem;

    public final CommonItemView regionItem;

    public final BaseToolbar toolbar;

    public final CommonItemView username;

    public final ImageView photo;

    public final CommonItemView gender;

    public final CommonItemView bio;

    public final CommonItemView region;

    public final FrameLayout photoContainer;

    /**
     * Private, because instances come only from bind, which has already checked every argument for
     * null.
     */
    private MyProfileBinding(View rootView, CommonItemView userNameItem, CommonItemView descriptionItem, CommonItemView regionItem, BaseToolbar toolbar, CommonItemView username, ImageView photo, CommonItemView gender, CommonItemView bio, CommonItemView region, FrameLayout photoContainer) {
        this.rootView = rootView;
        this.userNameItem = userNameItem;
        this.descriptionItem = descriptionItem;
        this.regionItem = regionItem;
        this.toolbar = toolbar;
        this.username = username;
        this.photo = photo;
        this.gender = gender;
        this.bio = bio;
        this.region = region;
        this.photoContainer = photoContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. The root gets no LayoutParams from a container until some caller
     * adds it to one.
     */
    public static MyProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false here and adds the view itself, so inflate returns the layout root
        // rather than the parent. A non-null parent still supplies LayoutParams for the root.
        View root = inflater.inflate(R.layout.my_profile, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyProfileBinding bind(View rootView) {
        int id;
        // Labeled block: a lookup that returns null breaks out with id still holding that lookup's
        // id, so the code after the block reports the first missing view. Reaching the return
        // means all ten views were found.
        missingId: {
            id = R.id.userNameItem;
            // findChildViewById searches the root's children, not the root itself. Its generic
            // result is cast to the declared type, so a view of another class under this id throws
            // ClassCastException here instead of breaking out.
            CommonItemView userNameItem = ViewBindings.findChildViewById(rootView, id);
            if (userNameItem == null) {
                break missingId;
            }
            id = R.id.descriptionItem;
            CommonItemView descriptionItem = ViewBindings.findChildViewById(rootView, id);
            if (descriptionItem == null) {
                break missingId;
            }
            id = R.id.regionItem;
            CommonItemView regionItem = ViewBindings.findChildViewById(rootView, id);
            if (regionItem == null) {
                break missingId;
            }
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.username;
            CommonItemView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }
            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }
            id = R.id.gender;
            CommonItemView gender = ViewBindings.findChildViewById(rootView, id);
            if (gender == null) {
                break missingId;
            }
            id = R.id.bio;
            CommonItemView bio = ViewBindings.findChildViewById(rootView, id);
            if (bio == null) {
                break missingId;
            }
            id = R.id.region;
            CommonItemView region = ViewBindings.findChildViewById(rootView, id);
            if (region == null) {
                break missingId;
            }
            id = R.id.photoContainer;
            FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoContainer == null) {
                break missingId;
            }
            return new MyProfileBinding(rootView, userNameItem, descriptionItem, regionItem, toolbar, username, photo, gender, bio, region, photoContainer);
        }
        // id names the failed lookup. For example, if userNameItem and descriptionItem are found
        // but regionItem is not, id is R.id.regionItem and the message ends with that id's full
        // resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
