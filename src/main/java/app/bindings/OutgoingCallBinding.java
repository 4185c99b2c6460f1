/*
 * Holds typed references to the views of the outgoing_call layout, so callers look each view up
 * only once. Each inflate overload inflates the layout without attaching it and hands the root to
 * bind. bind looks up the twelve required child views in a fixed order and either builds the
 * binding or throws, naming the first missing id. Every field is set once in the private
 * constructor, so a binding exists only when every view was found.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.call.widget.CalleeView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for outgoing_call.xml. */
public final class OutgoingCallBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy: the root inflated by inflate, or the view handed to bind
     * directly.
     */
    private final View rootView;

    public final RecyclerView actionRecycler;

    public final SwitchCompat actionSwitch;

    public final ImageView background;

    public final RecyclerView calleeRecycler;

    public final SwitchCompat switchCamera;

    public final View invite;

    /**
     * caller, calleeView and localVideoView share the CalleeView type, so only their ids tell them
     * apart.
     */
    public final CalleeView caller;

    public final TextView duration;

    public final FrameLayout actionLayout;

    public final TextView tvDuration;

    public final CalleeView calleeView;

    public final CalleeView localVideoView;

    /**
     * Private, so the only way to get an instance is through bind, after it has checked each view
     * for null.
     */
    private OutgoingCallBinding(View rootView, RecyclerView actionRecycler, SwitchCompat actionSwitch, ImageView background, RecyclerView calleeRecycler, SwitchCompat switchCamera, View invite, CalleeView caller, TextView duration, FrameLayout actionLayout, TextView tvDuration, CalleeView calleeView, CalleeView localVideoView) {
        this.rootView = rootView;
        this.actionRecycler = actionRecycler;
        this.actionSwitch = actionSwitch;
        this.background = background;
        this.calleeRecycler = calleeRecycler;
        this.switchCamera = switchCamera;
        this.invite = invite;
        this.caller = caller;
        this.duration = duration;
        this.actionLayout = actionLayout;
        this.tvDuration = tvDuration;
        this.calleeView = calleeView;
        this.localVideoView = localVideoView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is inflated detached, so no parent applies layout params to it.
     */
    public static OutgoingCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OutgoingCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; the root is added by hand below, so bind always
        // receives the layout root rather than the parent. With attachToParent true, a null parent
        // fails on addView.
        View root = inflater.inflate(R.layout.outgoing_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id before searching, so a break leaves id holding the id of the view
     * that was missing, and no later view is searched. Example: if actionRecycler and actionSwitch
     * are found but background is not, the exception names R.id.background.
     */
    public static OutgoingCallBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.actionRecycler;
            RecyclerView actionRecycler = ViewBindings.findChildViewById(rootView, id);
            if (actionRecycler == null) {
                break missingId;
            }
            id = R.id.actionSwitch;
            SwitchCompat actionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (actionSwitch == null) {
                break missingId;
            }
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }
            id = R.id.calleeRecycler;
            RecyclerView calleeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (calleeRecycler == null) {
                break missingId;
            }
            id = R.id.switchCamera;
            SwitchCompat switchCamera = ViewBindings.findChildViewById(rootView, id);
            if (switchCamera == null) {
                break missingId;
            }
            id = R.id.invite;
            View invite = ViewBindings.findChildViewById(rootView, id);
            if (invite == null) {
                break missingId;
            }
            id = R.id.caller;
            // The generic lookup is cast to this local's type, so a view with this id but of
            // another type throws ClassCastException instead of reaching the missing-view branch.
            CalleeView caller = ViewBindings.findChildViewById(rootView, id);
            if (caller == null) {
                break missingId;
            }
            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }
            id = R.id.actionLayout;
            FrameLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.calleeView;
            CalleeView calleeView = ViewBindings.findChildViewById(rootView, id);
            if (calleeView == null) {
                break missingId;
            }
            id = R.id.localVideoView;
            CalleeView localVideoView = ViewBindings.findChildViewById(rootView, id);
            if (localVideoView == null) {
                break missingId;
            }
            return new OutgoingCallBinding(rootView, actionRecycler, actionSwitch, background, calleeRecycler, switchCamera, invite, caller, duration, actionLayout, tvDuration, calleeView, localVideoView);
        }
        // This is reached only through a break; the numeric id is turned into its resource name so
        // the message is readable.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
