/*
 * Holds typed references to the device list and the cancel button of the audio device switch
 * layout. The inflate overloads create the layout and pass its root to bind. bind looks up each
 * required child by id and fails on the first one that is absent. The constructor is private, so
 * every instance comes from bind and all exposed fields are non-null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_audio_device_switch.xml. */
public final class FragmentAudioDeviceSwitchBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView audioDeviceRecycler;

    public final Button btnCancel;

    private FragmentAudioDeviceSwitchBinding(View rootView, RecyclerView audioDeviceRecycler, Button btnCancel) {
        this.rootView = rootView;
        this.audioDeviceRecycler = audioDeviceRecycler;
        this.btnCancel = btnCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentAudioDeviceSwitchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAudioDeviceSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so the returned view is the
        // layout root and not the parent. The root is then added by hand below.
        View root = inflater.inflate(R.layout.fragment_audio_device_switch, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAudioDeviceSwitchBinding bind(View rootView) {
        int id;
        // The labeled block sends every failed lookup to one shared error path. id keeps the last
        // id tried, which names the missing view.
        missingId: {
            id = R.id.audioDeviceRecycler;
            RecyclerView audioDeviceRecycler = ViewBindings.findChildViewById(rootView, id);
            if (audioDeviceRecycler == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            return new FragmentAudioDeviceSwitchBinding(rootView, audioDeviceRecycler, btnCancel);
        }
        // Example: if the recycler is found but the button is not, id is still R.id.btnCancel
        // here, so the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
