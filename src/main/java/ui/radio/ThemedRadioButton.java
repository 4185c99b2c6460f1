/*
 * Radio button that can tint its button with colours derived from the Material theme.
 * setUseMaterialThemeColors(true) builds a four-state ColorStateList once, caches it and installs
 * it; false clears the tint. onAttachedToWindow installs the theme tint when the flag is on and no
 * tint is set.
 */
package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;

import orzs.faawt.ckj_20260322175801.R;

public class ThemedRadioButton extends AppCompatRadioButton {
    /**
     * Rows pair by index with the colors array built below, and ColorStateList takes the first row
     * that matches; a negated attribute means that state must be absent.
     */
    public static final int[][] CHECKED_STATES = new int[][] {
            // Enabled + Checked
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            // Enabled + Unchecked
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            // Disabled + Checked
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            // Disabled + Unchecked
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and then reused, so a later theme change does not alter the cached
        // list.
        if (materialTintList == null) {
            int[] colors = new int[CHECKED_STATES.length];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // layer draws the second colour at the given alpha over colorSurface. Alpha 1 yields
            // colorControlActivated itself, while 0.54 and 0.38 blend colorOnSurface partly over
            // the surface.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            // There is no difference between disabled state for checked and unchecked
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            materialTintList = new ColorStateList(CHECKED_STATES, colors);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only fills in a missing tint, so a tint set by other code after the flag was turned on
        // is kept.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        }
        else {
            setButtonTintList(null);
        }
    }

    /**
     * The only constructor; useMaterialThemeColors starts false, so no theme tint is applied until
     * the setter is called.
     */
    public ThemedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
