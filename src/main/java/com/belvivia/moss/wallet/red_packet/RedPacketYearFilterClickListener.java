/*
 * Click listener for the red-packet year filter dialog. Action 0 only dismisses the dialog. Any
 * other action sends the picked year to the parent fragment manager under the request key
 * PacketYearFilterFragment and then dismisses.
 */
package com.belvivia.moss.wallet.red_packet;

import android.os.Bundle;
import android.view.View;

import com.belvivia.moss.sdk.util.TimeUtils;

import app.binding2.PacketYearFilterBinding;

final public class RedPacketYearFilterClickListener implements View.OnClickListener {
    public final int action;
    public final PacketYearFilterFragment fragment;

    public RedPacketYearFilterClickListener(PacketYearFilterFragment fragment,int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View view) {
        switch(action){
            case 0:
                this.fragment.dismissAllowingStateLoss();
                return;
            default:
                PacketYearFilterFragment fragment = this.fragment;

                long l = ((PacketYearFilterBinding) fragment.getBinding()).datePicker.getSelectedDate().getTime();
                Bundle bundle = new Bundle();

                TimeUtils timeUtils = TimeUtils.INSTANCE;
                // The picked date's millis go through getLastTimestampByYear, and that converted
                // value, not the raw pick, is what the result bundle carries under "year".
                l = timeUtils.getLastTimestampByYear(l);

                bundle.putLong("year", l);
                fragment.getParentFragmentManager().setFragmentResult("PacketYearFilterFragment",bundle);
                fragment.dismissAllowingStateLoss();
        }

    }
}
