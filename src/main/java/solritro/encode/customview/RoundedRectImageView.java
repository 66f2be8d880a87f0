/*
 * A RoundedImageView that, once it has a drawable, always measures itself at half as tall as it is
 * wide. Without a drawable, the parent's normal measuring is used.
 */
package solritro.encode.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

public class RoundedRectImageView extends RoundedImageView {

	public RoundedRectImageView(Context context) {
		super(context);
	}
	public RoundedRectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    protected void onMeasure(int widthSpec, int heightSpec) {
		if (getDrawable() != null) {
			int width = View.MeasureSpec.getSize(widthSpec);
			// Only the width spec is read and the height spec is ignored, so a width of 400 gives
			// a height of 200. Integer division rounds down, so a width of 401 also gives 200.
			int height = width / 2;

			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthSpec, heightSpec);
		}
	}
}
