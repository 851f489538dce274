/*
 * Binds each child record row: shows the start~end time range and the address, registers the pass
 * and no_pass buttons for the adapter's child-click callback, and keeps a checkbox in step with
 * the item's isCheck flag so a selection survives scrolling.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.teacher.TeacherRecordChildEntity;

import java.util.List;

public class TeacherRecordChildAdapter extends BaseQuickAdapter<TeacherRecordChildEntity.DatasBean, BaseViewHolder> {
    public TeacherRecordChildAdapter(List<TeacherRecordChildEntity.DatasBean> datasBeanList) {
        super(R.layout.item_teacher_child_record, datasBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherRecordChildEntity.DatasBean item) {

        helper.setText(R.id.time,item.startTime+"~"+item.endTime)
              .setText(R.id.address,item.address)
            .addOnClickListener(R.id.pass)
            .addOnClickListener(R.id.no_pass);

        CheckBox checkBox = helper.getView(R.id.checkbox);
        // The listener is removed first because this view may be recycled from another row.
        // Otherwise setChecked would fire the old listener and write this row's state into the
        // previous item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                 item.isCheck = b;
            }
        });
    }
}
