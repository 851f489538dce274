package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.teacher.TeacherRecordEntity;

import java.util.List;

/**
 * Spinner rows of the specialties that belong to the chosen training category, by name.
 */
public class CorrespondAdapter extends BaseAdapter {
    private Context context;
    private List<TeacherRecordEntity.SearchDataBean.SearchBean.dictBean> list;

    public CorrespondAdapter(Context context, List<TeacherRecordEntity.SearchDataBean.SearchBean.dictBean> list) {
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
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).name);
        return convertView;
    }
}
