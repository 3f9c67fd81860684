/*
 * Caches the views found by id inside one row, and registers itself as the row's tag so an adapter
 * can recover it from a recycled view.
 */
package cn.evveza.p2p.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的控件缓存
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    //按id查找控件，查到后缓存
    public View findView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, which get also returns, so the lookup repeats on later calls.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
