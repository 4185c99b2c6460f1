/*
 * Groups a ConstraintLayout root, two TextViews and one DatePickerView that the caller supplies to
 * the public constructor, with no lookup or null checks here. getRoot returns the root with its
 * concrete ConstraintLayout type.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zyyoona7.picker.DatePickerView;

/** View binding for fragment_red_packet_year_filter.xml; its owner looks the views up and builds it. */
public final class PacketYearFilterBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView redPacketYearCancel;

    public final TextView redPacketYearOk;

    public final DatePickerView wheelview;

    /** The same view as {@link #wheelview}. */
    public final DatePickerView datePicker;

    public PacketYearFilterBinding(ConstraintLayout rootView, TextView redPacketYearCancel, TextView redPacketYearOk, DatePickerView wheelview) {
        this.rootView = rootView;
        this.redPacketYearCancel = redPacketYearCancel;
        this.redPacketYearOk = redPacketYearOk;
        this.wheelview = wheelview;
        // Makes datePicker a second name for the wheelview argument rather than a separate view,
        // so both fields always hold the same DatePickerView.
        this.datePicker = wheelview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
