/*
 * Binds each category progress record to one list row, filling in the title, the needed, finished
 * and audited counts, the progress as text, and a progress bar.
 */
package com.dorvonor.zgj.main.student.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.CategoryProgressEntity;

import java.util.List;

public class CategoryProgressListAdapter extends BaseQuickAdapter<CategoryProgressEntity, BaseViewHolder> {
    public CategoryProgressListAdapter(List<CategoryProgressEntity> entities) {
        super(R.layout.list_categoryprogress_item, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryProgressEntity item) {
        // Each number is joined to an empty string so that the String form of setText is used; the
        // int form would treat the number as a resource id.
        helper.setText(R.id.title_txt, item.getTitle())
                .setText(R.id.neededNum_txt, item.getNeededNum() + "")
                .setText(R.id.finishedNum_txt, item.getFinishedNum() + "")
                .setText(R.id.auditedNum_txt, item.getAuditedNum() + "")
                .setText(R.id.progress_txt, item.getProgress() + "");
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // A null progress shows as 0 on the bar, and any other value is rounded to the int the bar
        // takes, so 66.5 becomes 67.
        progressBar.setProgress(item.getProgress() == null ? 0 : Math.round(item.getProgress()));
    }
}
