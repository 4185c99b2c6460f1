/*
 * Base refresh header view that shows a progress indicator during a refresh, tints its title,
 * arrow and progress drawables, and asks the refresh host to paint its background.
 * onStartAnimator, which onInitialized also calls, shows the progress view and starts its drawable
 * or a long rotation. onFinish stops the indicator and hides the view, and onDetachedFromWindow
 * cancels the animations of both views. onMeasure saves the default padding and the tallest
 * child's height on its first pass, then sets the vertical padding according to the measure mode.
 * progressView, arrowView and titleText are used without null checks, so subclasses must set them
 * before these callbacks run.
 */
package app.header;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import app.refresh.RefreshComponent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import drawables.SpinnerDrawable;

import refreshapi.HeaderComponent;
import refreshapi.HeaderHost;
import refreshapi.RefreshContainer;

import sizing.SizeUtils;

public abstract class RefreshHeaderBase<T extends RefreshHeaderBase<?>> extends RefreshComponent implements HeaderComponent {
    /**
     * Tallest child's measured height, captured once while still 0; until it is set, each
     * onMeasure also applies the padding defaults.
     */
    public int headerHeight;
    public int finishDuration;
    public int paddingTop;
    public int paddingBottom;
    public int primaryColor;
    /**
     * Set true by applyTextColor, but setPrimaryColors resets it to false after its own call, so
     * only a direct applyTextColor call keeps it true and blocks later colors[1] tinting.
     */
    public boolean hasPrimaryColor;
    /**
     * True only while setPrimaryColors calls requestDrawBackground, so a nested setPrimaryColors
     * during that call skips the background step.
     */
    public boolean isLoading;
    /**
     * Host captured in onReleased; while it is null, setPrimaryColors stores the color without
     * requesting a background draw.
     */
    public HeaderHost kernel;
    public ImageView progressView;
    public ImageView arrowView;
    public TextView titleText;
    public SpinnerDrawable progressDrawable;
    public ArrowDrawable arrowDrawable;

    public RefreshHeaderBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Repaints only the drawables that exist; titleText must already be set.
     */
    public void applyTextColor(int accentColor) {
        hasPrimaryColor = true;
        titleText.setTextColor(accentColor);
        if (arrowDrawable != null) {
            arrowDrawable.paint.setColor(accentColor);
            arrowView.invalidateDrawable(arrowDrawable);
        }
        if (progressDrawable != null) {
            progressDrawable.paint.setColor(accentColor);
            progressView.invalidateDrawable(progressDrawable);
        }
    }

    @Override
    public void setPrimaryColors(@ColorRes int ...colors) {
        // An empty array changes nothing.
        if (colors.length > 0) {
            // With a bitmap background the image is kept, so the primary color is neither stored
            // nor sent to the host.
            if (!(getBackground() instanceof BitmapDrawable) && !isLoading) {
                // 判断主题颜色优先级
                int primary = colors[0];
                isLoading = true;
                primaryColor = primary;
                if (kernel != null) {
                    kernel.requestDrawBackground(this, primary);
                }
                isLoading = false;
            }
            if (!hasPrimaryColor) {
                // colors[1], when present, is the text accent; with a single color only the
                // background is handled.
                if (colors.length > 1) {
                    applyTextColor(colors[1]);
                }
                hasPrimaryColor = false;
            }
        }
    }

    @Override
    public final void onInitialized(SmartRefreshLayout layout, int height, int extendHeight) {
        // Initialization reuses the start logic, so the progress indicator starts as soon as the
        // header is initialized.
        onStartAnimator(layout, height, extendHeight);
    }

    @Override
    public final void onStartAnimator(RefreshContainer layout, int height, int extendHeight){
        // The visibility check keeps a second call from restarting an animation that is already
        // running.
        if (progressView.getVisibility() != VISIBLE) {
            progressView.setVisibility(VISIBLE);
            Drawable drawable = progressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // Fallback for a drawable that cannot animate itself: 36000 degrees over 100000 ms
                // is one full turn per second for 100 seconds.
                progressView.animate().rotation(36000f).setDuration(100000);
            }
        }
    }

    @Override
    public final void onReleased(HeaderHost kernel, int height, int extendHeight) {
        this.kernel = kernel;
        // Sends the color last stored by setPrimaryColors, or 0 if none was stored.
        kernel.requestDrawBackground(this, this.primaryColor);
    }

    @Override
    public int onFinish(RefreshContainer layout, boolean success) {
        Drawable drawable = progressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            // Snaps the rotation back to 0 with no animation, so the next start again spins the
            // full 36000 degrees.
            progressView.animate().rotation(0).setDuration(0);
        }

        progressView.setVisibility(GONE);
        return finishDuration;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ImageView arrowView = this.arrowView;
        ImageView progressView = this.progressView;
        // cancel stops only the view rotations; an animatable drawable is stopped separately
        // below.
        arrowView.animate().cancel();
        progressView.animate().cancel();
        Drawable drawable = progressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取自定义头部中预设的高度以及padding
        if (headerHeight == 0) {
            paddingTop = getPaddingTop();
            paddingBottom = getPaddingBottom();
            if (paddingTop == 0 || paddingBottom == 0) {
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                // Only a zero side is replaced with 20dp; a nonzero padding already set on the
                // view is kept.
                paddingTop = paddingTop == 0 ? SizeUtils.dpToPx(20.0F) : paddingTop;
                paddingBottom = paddingBottom == 0 ? SizeUtils.dpToPx(20.0F) : paddingBottom;
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            setClipToPadding(false);
        }

        // On the first pass headerHeight is still 0, so an exact height always clears the vertical
        // padding; the centering case applies only on later passes.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {

            int hl = MeasureSpec.getSize(heightMeasureSpec);
            // Example: exact height 80 with headerHeight 100 gives (80 - 100) / 2 = -10 on top and
            // bottom; division rounds toward zero, so 81 gives -9.
            if (hl < headerHeight) {
                // negative padding keeps the content centered in a shorter exact height
                int exHeight = (hl - headerHeight) / 2;
                setPadding(getPaddingLeft(), exHeight, getPaddingRight(), exHeight);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {
            // Other measure modes restore the padding saved on the first pass, undoing any earlier
            // exact-mode change.
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取高度并保存
        if (headerHeight == 0) {
            // Only the tallest child counts, so a shorter child measured later never lowers the
            // stored height.
            for (int i = 0; i < getChildCount(); i++) {
                int height = getChildAt(i).getMeasuredHeight();
                if (headerHeight < height) {
                    headerHeight = height;
                }
            }
        }
    }
}
