/*
 * Binds the custom-TTL picker layout: four WheelView pickers plus cancel and save views. Inflate
 * builds the tree and hands the root to bind, which looks up all six ids in field order and throws
 * on the first one missing. Because the constructor is private, every binding that is returned has
 * all six views present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zyyoona7.wheel.WheelView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_burn_custom_ttl.xml. */
public final class FragmentBurnCustomTtlBinding implements ViewBinding {
    private final View rootView;

    /**
     * Bind requires all four wheel ids to be present, so the layout fails to bind even if callers
     * use only some of the wheels.
     */
    public final WheelView burnCustomTime;

    public final WheelView burnCustomUnit;

    public final View burnCustomCancel;

    public final View burnCustomSave;

    public final WheelView valueWheel;

    public final WheelView unitWheel;

    /**
     * Argument order must match the lookup order in bind, because every parameter after the root
     * has either WheelView or View type and a swap would still compile.
     */
    private FragmentBurnCustomTtlBinding(View rootView, WheelView burnCustomTime, WheelView burnCustomUnit, View burnCustomCancel, View burnCustomSave, WheelView valueWheel, WheelView unitWheel) {
        this.rootView = rootView;
        this.burnCustomTime = burnCustomTime;
        this.burnCustomUnit = burnCustomUnit;
        this.burnCustomCancel = burnCustomCancel;
        this.burnCustomSave = burnCustomSave;
        this.valueWheel = valueWheel;
        this.unitWheel = unitWheel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentBurnCustomTtlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBurnCustomTtlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root rather than the parent; the root
        // is attached by hand only when asked.
        View root = inflater.inflate(R.layout.fragment_burn_custom_ttl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if burnCustomTime and burnCustomUnit are found but R.id.burnCustomCancel is
     * not, the break leaves id at that value and the message names burnCustomCancel's resource.
     */
    public static FragmentBurnCustomTtlBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.burnCustomTime;
            // A view of another class under this id causes a ClassCastException on assignment, not
            // a null result.
            WheelView burnCustomTime = ViewBindings.findChildViewById(rootView, id);
            if (burnCustomTime == null) {
                break missingId;
            }
            id = R.id.burnCustomUnit;
            WheelView burnCustomUnit = ViewBindings.findChildViewById(rootView, id);
            if (burnCustomUnit == null) {
                break missingId;
            }
            id = R.id.burnCustomCancel;
            View burnCustomCancel = ViewBindings.findChildViewById(rootView, id);
            if (burnCustomCancel == null) {
                break missingId;
            }
            id = R.id.burnCustomSave;
            View burnCustomSave = ViewBindings.findChildViewById(rootView, id);
            if (burnCustomSave == null) {
                break missingId;
            }
            id = R.id.valueWheel;
            WheelView valueWheel = ViewBindings.findChildViewById(rootView, id);
            if (valueWheel == null) {
                break missingId;
            }
            id = R.id.unitWheel;
            WheelView unitWheel = ViewBindings.findChildViewById(rootView, id);
            if (unitWheel == null) {
                break missingId;
            }
            // Reached only when all six lookups succeeded.
            return new FragmentBurnCustomTtlBinding(rootView, burnCustomTime, burnCustomUnit, burnCustomCancel, burnCustomSave, valueWheel, unitWheel);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
