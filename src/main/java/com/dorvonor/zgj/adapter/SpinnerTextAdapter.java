/*
 * Adapts a list of any item type to a spinner. Each row is one text view, android.R.id.text1, and
 * it holds whatever the subclass returns from getText for that position. BaseAdapter's drop-down
 * view falls back to getView, which is why one row layout covers both uses.
 */
package com.dorvonor.zgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvonor.zgj.R;

import java.util.List;

/**
 * Spinner rows that show one text of each item; the same row serves the closed spinner and its
 * drop-down list.
 */
public abstract class SpinnerTextAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;

    public SpinnerTextAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Called once for each row that is bound, with the item at that row's position.
     */
    protected abstract String getText(T item);

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is kept as it is, and only its text is replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getText(list.get(position)));
        return convertView;
    }
}
