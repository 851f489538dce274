/*
 * Shows the signed-in user's sign-up history. It sets the title and a vertical list, then fetches
 * the records and binds the sign-ups of the first data entry to an adapter. The list stays empty
 * until that request succeeds, and a failure is left to the shared callback. The back view is its
 * only click target.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.ExamRecordEntity;
import com.dorvonor.zgj.main.student.apply.adapter.ExamRecordAdapter;

public class ExamRecordActivity extends BaseNewActivity {
    /**
     * Assigned by the companion binding class during onCreate.
     */
    TextView tvTitle;
    RecyclerView recycleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_record;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("报名记录");
        // The layout manager is set up front because the adapter only arrives later, from the
        // network callback.
        recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void init() {

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        OkGo.<ExamRecordEntity>get("https://apps.training.example:8000/jszyapp/res/jszy/main")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<ExamRecordEntity>() {
                    @Override
                    public void onSuccess(Response<ExamRecordEntity> response) {
                        // Only the first entry in datas is shown, and its signups list becomes the
                        // adapter's data.
                        ExamRecordAdapter adapter = new ExamRecordAdapter(response.body().datas.get(0).signups);
                        // bindToRecyclerView both sets this adapter on the list and gives the
                        // adapter a reference to it.
                        adapter.bindToRecyclerView(recycleView);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(ExamRecordActivity.this);
    }

    /**
     * A handler with no argument, called by the binding class for the back view.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
