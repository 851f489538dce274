/*
 * Loads the current user's book study records page by page through BaseRecyclerViewActivity.
 * requestData posts userFlow, pageIndex and pageSize, and RecycleViewCallBack takes each page's
 * datas list. Tapping a row or the add icon goes through editBookRecord, which starts
 * BaseChartActivity for a result with type editBookRecord. A RESULT_OK return then calls
 * onRefresh.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.Url;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.student.BookRecordListEntity;

import java.util.List;

/**
 * 中医经典书籍学习记录: the trainee's book study records. A row opens its record form, and the add
 * icon opens an empty one; both are edited in BaseChartActivity and reload the list once saved.
 */
public class BookRecordListActivity extends BaseRecyclerViewActivity {

    @Override
    public int setPageTitle() {
        // Returns 0 and leaves the title to initViews, which sets tvTitle directly.
        return 0;
    }

    /**
     * Nothing needs setting up before the views are built.
     */
    @Override
    protected void init() {
    }

    @Override
    protected void initViews() {
        // Base setup runs first, before tvTitle and ivRightIcon are used.
        super.initViews();
        tvTitle.setText("中医经典书籍学习记录");
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_add);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty recordFlow marks a new record, as editBookRecord expects.
                editBookRecord("");
            }
        });
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // BaseQuickAdapter treats null data as an empty list; rows arrive through requestData.
        return new BookRecordAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        // Tagged with this activity so OkGo can cancel the request by tag.
        OkGo.<BookRecordListEntity>post(Url.BOOK_RECORD_LIST)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<BookRecordListEntity>(refreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<BookRecordListEntity> response) {
                        // Returns the page's datas list as the rows for this pageIndex.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapter data is indexed like the rows, so the cast item is the tapped record.
        BookRecordListEntity.DatasBean item = (BookRecordListEntity.DatasBean) adapter.getData().get(position);
        editBookRecord(item.recordFlow);
    }

    /**
     * An empty recordFlow asks the form for a new record.
     */
    private void editBookRecord(String recordFlow) {
        Intent intent = new Intent(this, BaseChartActivity.class);
        intent.putExtra("type", "editBookRecord");
        intent.putExtra("recordFlow", recordFlow);
        // Request code 0 is not checked on return; only the result code matters.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BaseChartActivity returns RESULT_OK after a save or a submit.
        if (resultCode == RESULT_OK) {
            // onRefresh reloads the list, so the saved record shows.
            onRefresh();
        }
    }

    /**
     * Binds each record's study action name and its study time range.
     */
    private static class BookRecordAdapter extends BaseQuickAdapter<BookRecordListEntity.DatasBean, BaseViewHolder> {

        BookRecordAdapter(List<BookRecordListEntity.DatasBean> data) {
            super(R.layout.item_book_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookRecordListEntity.DatasBean item) {
            // Joins start and end with ~, so start A and end B give 学习时间：A~B; a null field shows
            // as the text null.
            helper.setText(R.id.tv_book_name, item.studyActionName)
                    .setText(R.id.tv_book_time, "学习时间：" + item.studyStartTime + "~" + item.studyEndTime);
        }
    }
}
