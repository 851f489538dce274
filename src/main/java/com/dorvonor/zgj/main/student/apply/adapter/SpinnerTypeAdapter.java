package com.dorvonor.zgj.main.student.apply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.ExamAgainEntity;

import java.util.List;

/**
 * Spinner rows of the specialties a re-exam can change to, by changeSpeName.
 */
public class SpinnerTypeAdapter extends BaseAdapter {
    private Context context;
    private List<ExamAgainEntity.SpesBean> list;

    public SpinnerTypeAdapter(Context context, List<ExamAgainEntity.SpesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The same row serves the closed spinner and its drop-down list.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).changeSpeName);
        return convertView;
    }
}
