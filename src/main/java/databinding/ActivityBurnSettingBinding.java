/*
 * Binds the burn-setting screen's edit toolbar and RecyclerView: inflate creates the layout and
 * bind looks both children up, toolbar first, throwing a NullPointerException that names whichever
 * one is missing first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseEditToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_burn_setting.xml. */
public final class ActivityBurnSettingBinding implements ViewBinding {
    private final View rootView;

    public final BaseEditToolbar burnSettingToolbar;

    public final RecyclerView burnSettingRecycler;

    private ActivityBurnSettingBinding(View rootView, BaseEditToolbar burnSettingToolbar, RecyclerView burnSettingRecycler) {
        this.rootView = rootView;
        this.burnSettingToolbar = burnSettingToolbar;
        this.burnSettingRecycler = burnSettingRecycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBurnSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for LayoutParams during inflation; the root is attached afterwards
     * by addView when attachToParent is true, so a null parent works only when that flag is false.
     */
    public static ActivityBurnSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_burn_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If both children are missing, only burnSettingToolbar is reported, since its failed check
     * breaks out before the recycler is searched.
     */
    public static ActivityBurnSettingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.burnSettingToolbar;
            BaseEditToolbar burnSettingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (burnSettingToolbar == null) {
                break missingId;
            }
            id = R.id.burnSettingRecycler;
            RecyclerView burnSettingRecycler = ViewBindings.findChildViewById(rootView, id);
            if (burnSettingRecycler == null) {
                break missingId;
            }
            return new ActivityBurnSettingBinding(rootView, burnSettingToolbar, burnSettingRecycler);
        }
        // id holds whichever lookup ran last, so the resource name belongs to the child that was
        // missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
