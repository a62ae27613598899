/*
 * Base list adapter over TsouBean subclasses. It keeps the current items plus the channel type and
 * type id, and opens an item's content page when a view tagged with that item's index is clicked.
 * Subclasses supply getView and may override isNeedOnItemClick.
 */
package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.util.Skip;

public abstract class TsouAdapter<T extends TsouBean> extends BaseAdapter implements View.OnClickListener {

	protected Context mContext;
	/**
	 * Never null: refresh swaps in an empty list when given null.
	 */
	protected List<T> mData = new ArrayList<T>();
	protected String mType, mTypeID;

	public TsouAdapter(Context context) {
		mContext = context;
	}

	public TsouAdapter(Context context, List<T> data) {
		this(context);
		refresh(data);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void refresh(List<T> data) {
		mData = data == null ? new ArrayList<T>() : data;
		notifyDataSetChanged();
	}

	public TsouAdapter<T> setType(String type, String typeID) {
		mType = type;
		mTypeID = typeID;
		return this;
	}

	/** True when the list screen opens the tapped row's item. */
	public boolean isNeedOnItemClick() {
		return true;
	}

	/** Opens the item whose index in mData is the view's tag. */
	@Override
	public void onClick(View v) {
		// A view whose tag is anything other than an Integer, such as a bean, is ignored here.
		if (v.getTag() instanceof Integer) {
			new Skip(mContext).skipToContentActivity(mType, mTypeID, getItem((Integer) v.getTag()));
		}
	}
}
