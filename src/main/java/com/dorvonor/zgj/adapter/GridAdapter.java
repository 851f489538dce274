/*
 * Supplies grid cells, one per label: cell i is an item_gongneng view showing strings[i] above the
 * image resource pic1[i].
 */
package com.dorvonor.zgj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvonor.zgj.R;

//九宫格的adapter
public class GridAdapter extends BaseAdapter {
    private Context context;
    private String[] strings;
    private int[] pic1;

    public GridAdapter(Context context, String[] strings, int[] pic1) {
        this.context = context;
        this.strings = strings;
        this.pic1 = pic1;
    }

    @Override
    public int getCount() {
        // Only strings sets the count, so pic1 must hold at least as many entries as strings.
        return strings.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or distinct id is given, so click handlers can go only by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh item view is inflated for every position, without reusing convertView; the
        // grid has only a few items.
        convertView = View.inflate(context, R.layout.item_gongneng, null);
        ImageView ivByView = (ImageView) convertView.findViewById(R.id.iv_gongneng);
        TextView tvByView = (TextView) convertView.findViewById(R.id.tv_gongneng);
        tvByView.setText(strings[position]);
        // pic1 holds drawable resource ids, not bitmaps.
        ivByView.setImageResource(pic1[position]);
        return convertView;
    }
}
