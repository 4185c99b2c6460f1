package com.belvivia.moss.home.adapter;

import com.belvivia.moss.home.model.TeamMixedImageData;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Records a failed team image load by setting loadSuccess to false on the TeamMixedImageData it
 * holds.
 */
public final class TeamImageLoadFailAction implements Function0 {
    public final int type;
    public final TeamMixedImageData data;

    public TeamImageLoadFailAction(TeamMixedImageData teamMixedImageData, int type) {
        this.type = type;
        this.data = teamMixedImageData;
    }

    @Override
    public final Object invoke() {
        // Both branches behave the same. Unlike the success action, this one leaves the card
        // background untouched.
        switch (this.type) {
            case 0:
                this.data.setLoadSuccess(false);
                return Unit.INSTANCE;
            default:
                this.data.setLoadSuccess(false);
                return Unit.INSTANCE;
        }
    }
}
