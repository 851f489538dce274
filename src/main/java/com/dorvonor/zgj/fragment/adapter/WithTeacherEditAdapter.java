/*
 * BaseAdapter over a caller's list of ActionBean. The list is stored by reference, so changes to
 * it show once notifyDataSetChanged is called.
 */
package com.dorvonor.zgj.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.ActionBean;

import java.util.List;

/**
 * One row per action of the edit popup, showing the action's name.
 */
public class WithTeacherEditAdapter extends BaseAdapter {
    private Context context;
    private List<ActionBean> action;

    public WithTeacherEditAdapter(Context context, List<ActionBean> action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public int getCount() {
        // Requires a non-null action list; an empty list yields no rows.
        return action.size();
    }

    @Override
    public Object getItem(int position) {
        return action.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates a new one only when none is
        // given.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_with_teacher_edit, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(action.get(position).name);
        return convertView;
    }
}
