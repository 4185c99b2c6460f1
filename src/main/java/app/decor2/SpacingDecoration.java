/*
 * RecyclerView decoration that puts spacing pixels on the left, right and bottom of each item, and
 * on top only for the first position.
 */
package app.decor2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration
		extends RecyclerView.ItemDecoration
{
	public final int spacing;

	public SpacingDecoration(int spacing)
	{
		this.spacing = spacing;
	}

	@Override
	public final void getItemOffsets(Rect outRect,
									 View view,
									 RecyclerView root,
									 RecyclerView.State state)
	{
		final int p = root.getChildAdapterPosition(view);
		final int s = 1;
		// With s fixed at 1, p % 1 is always 0, so c is 0; spacing 8 then gives left 8 - 0 = 8 and
		// right 1 * 8 / 1 = 8.
		final int c = p % s;

		outRect.left   = this.spacing - c * this.spacing / s;
		outRect.right  = (c + 1) * this.spacing / s;

		// Holds for position 0 and also for RecyclerView.NO_POSITION (-1), which
		// getChildAdapterPosition returns for a view it cannot place; such a view also gets a top
		// margin.
		if (p < s) {
			outRect.top = this.spacing;
		}
		outRect.bottom = this.spacing;
		return ;
	}
}
