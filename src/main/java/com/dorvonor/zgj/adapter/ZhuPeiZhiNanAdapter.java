package com.dorvonor.zgj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.TipsListEntity;

import java.util.List;

/**
 * 住培指南: row 0 is the entry row that opens the full tips list, and row i (from 1) shows
 * tipList[i - 1] as TipsActivity draws it. Nothing shows until setNewData gives a list.
 */
public class ZhuPeiZhiNanAdapter extends BaseAdapter {
    private Context context;
    private List<TipsListEntity> tipList;

    public ZhuPeiZhiNanAdapter(Context context, List<TipsListEntity> tipList) {
        this.context = context;
        this.tipList = tipList;
    }

    public void setNewData(List<TipsListEntity> tipList) {
        this.tipList = tipList;
    }

    @Override
    public int getCount() {
        return tipList == null ? 0 : tipList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : tipList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated fresh: the list is short and has two kinds of row.
        if (position == 0) {
            return View.inflate(context, R.layout.item_zhupeizhinan_head, null);
        }
        convertView = View.inflate(context, R.layout.tips_item, null);
        TipsListEntity entity = tipList.get(position - 1);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(entity.getResNoticeTitle());
        ((TextView) convertView.findViewById(R.id.tv_detail)).setText(entity.getResNotice());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(entity.getCreateTime());
        return convertView;
    }
}
