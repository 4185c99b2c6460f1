package com.belvivia.moss.home.adapter;

import com.belvivia.moss.home.model.TeamMixedImageData;

import app.ui.binding.TeamMixedImageBinding;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Runs after a team mixed image loads successfully. It makes the card background transparent and
 * records success on the data.
 */
public final class TeamImageLoadSuccessAction implements Function0 {
    public final int type;
    public final TeamMixedImageBinding binding;
    public final TeamMixedImageData data;

    public TeamImageLoadSuccessAction(TeamMixedImageBinding teamMixedImageBinding, TeamMixedImageData teamMixedImageData, int type) {
        this.type = type;
        this.binding = teamMixedImageBinding;
        this.data = teamMixedImageData;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so the type does not matter.
        switch (this.type) {
            case 0:
                // Colour 0 is fully transparent, which clears whatever background the card had
                // while loading.
                this.binding.cvTeamMixedImage.setCardBackgroundColor(0);
                // The success flag is set after the background change, so the stored state matches
                // what is on screen once invoke returns.
                this.data.setLoadSuccess(true);
                return Unit.INSTANCE;
            default:
                this.binding.cvTeamMixedImage.setCardBackgroundColor(0);
                this.data.setLoadSuccess(true);
                return Unit.INSTANCE;
        }
    }
}
