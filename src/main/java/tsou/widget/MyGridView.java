package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows (it sits in a scrolling page) that remembers its spacing.
 */
public class MyGridView extends GridView {

	// No initializers: the super constructor sets them from the XML attributes.
	private int mHorizontalSpacing;
	private int mVerticalSpacing;

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public void setHorizontalSpacing(int horizontalSpacing) {
		super.setHorizontalSpacing(horizontalSpacing);
		mHorizontalSpacing = horizontalSpacing;
	}

	@Override
	public void setVerticalSpacing(int verticalSpacing) {
		super.setVerticalSpacing(verticalSpacing);
		mVerticalSpacing = verticalSpacing;
	}

	public int getMyHorizontalSpacing() {
		return mHorizontalSpacing;
	}

	public int getMyVerticalSpacing() {
		return mVerticalSpacing;
	}
}
