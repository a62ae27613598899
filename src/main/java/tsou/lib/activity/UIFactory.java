/*
 * Builds shared UI pieces for the activities: a two- or three-column grid of beans, a back button,
 * a title strip, and instances of the view and adapter classes the settings register. Each call
 * makes fresh views from the Context given at construction. backButton casts that Context to
 * Activity, so it must be one there.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import tsou.lib.adapter.HomeGridAdapter2;
import tsou.lib.adapter.HomeGridAdapter3;
import tsou.lib.base.TsouBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.widget.MyGridView;

public class UIFactory {

	private Context mContext;

	public UIFactory(Context context) {
		mContext = context;
	}

	/**
	 * A grid of the items: HomeGridAdapter2 for flag "1", HomeGridAdapter3 otherwise, sized by
	 * the adapter's calc.
	 */
	public MyGridView typeGrid(List<TsouBean> list, String flag) {
		MyGridView grid = new MyGridView(mContext);
		// 10 px between cells, both across and down.
		grid.setHorizontalSpacing(10);
		grid.setVerticalSpacing(10);
		grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		if ("1".equals(flag)) {
			grid.setNumColumns(TsouConfig.GRID_COLUMN2);
			HomeGridAdapter2 adapter = new HomeGridAdapter2(mContext, list);
			// The grid and the full item count go to calc before the adapter is attached.
			adapter.calc(grid, list.size());
			grid.setAdapter(adapter);
		} else {
			grid.setNumColumns(TsouConfig.GRID_COLUMN3);
			HomeGridAdapter3 adapter = new HomeGridAdapter3(mContext, list);
			adapter.calc(grid, list.size());
			grid.setAdapter(adapter);
		}
		return grid;
	}

	/** A "返回" button that closes the screen. */
	public Button backButton() {
		Button back = new Button(mContext);
		back.setTag("back");
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) mContext).finish();
			}
		});
		return back;
	}

	/** An inner screen's title strip. */
	public TextView titleBar(String text) {
		TextView title = new TextView(mContext);
		title.setTag("title");
		title.setText(text);
		title.setGravity(Gravity.CENTER);
		title.setBackgroundResource(TsouRescourse.drawable.bg_head_small);
		return title;
	}

	/** A view or adapter of the class the settings register, made through its Context constructor. */
	public <T> T create(Class<? extends T> cls) {
		try {
			// Only a public constructor taking exactly a Context is found. A missing one, or one
			// that throws, surfaces as a RuntimeException wrapping the cause.
			return cls.getConstructor(Context.class).newInstance(mContext);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
