/*
 * Shows each record as a card, where the record is a map from column id to value. The card gets
 * one of three status icons, chosen from the record's statusId, then one label and value row for
 * each column header given through setHeadList. All rows share that header list. It supplies both
 * the labels and the keys read from each map, so it has to be set before rows are bound.
 */
package com.dorvonor.zgj.main.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.AlignTextUtil;
import com.dorvonor.zgj.bean.student.HeadEntity;

import java.util.List;
import java.util.Map;

public class DataListAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * Column definitions; each entry's head id is the key used to read that column's value from a
     * row map.
     */
    private List<HeadEntity> headList;

    public void setHeadList(List<HeadEntity> list) {
        headList = list;
    }

    public DataListAdapter(List<Map<String, String>> entities) {
        super(R.layout.list_datalist_item, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        ImageView fjImage = helper.getView(R.id.fj_image);
        ImageView thxgImage = helper.getView(R.id.thxg_image);
        ImageView wshImage = helper.getView(R.id.wsh_image);
        ImageView yshImage = helper.getView(R.id.ysh_image);
        // All four icons are hidden first because holders are reused and could still show the icon
        // of an earlier row; the thxg icon is never made visible in this method.
        fjImage.setVisibility(View.GONE);
        thxgImage.setVisibility(View.GONE);
        wshImage.setVisibility(View.GONE);
        yshImage.setVisibility(View.GONE);
        String auditTypeId = item.get("statusId");
        // Saved shows the wsh icon and notPass shows the fj icon; every other status value shows
        // the ysh icon.
        if (auditTypeId.equals("Saved")) {
            wshImage.setVisibility(View.VISIBLE);
        } else if (auditTypeId.equals("notPass")) {
            fjImage.setVisibility(View.VISIBLE);
        } else {
            yshImage.setVisibility(View.VISIBLE);
        }
        LinearLayout layer = helper.getView(R.id.item_layer);
        // The rows are rebuilt on every bind so that a reused holder does not collect rows from
        // earlier records.
        layer.removeAllViews();
        for (HeadEntity headEntity : headList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.datalist_item, null);
            TextView titleTxt = view.findViewById(R.id.item_title);
            TextView valueTxt = view.findViewById(R.id.item_value);
            // The label is padded to a width of 4 with a colon by the shared utility; a map with
            // no entry for the head id gives null, which the TextView shows as empty.
            titleTxt.setText(AlignTextUtil.alignStrWithColon(headEntity.getLabel(), 4));
            valueTxt.setText(item.get(headEntity.getHeadId()));
            layer.addView(view);
        }
    }
}
