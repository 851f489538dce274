/*
 * Shows the rotation entries passed in by the starting intent under "rotationList", one row per
 * RotationListBean. Tapping a row's iv_out_dept child opens a dialog with that entry's image URL.
 * Views are bound by ButterKnife in onCreate, and initData, which needs the bound recycleView,
 * builds the list. The back view finishes the screen through onBackPressed.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.bean.student.RotationListBean;
import com.dorvonor.zgj.main.student.apply.adapter.RotationDescAdapter;
import com.dorvonor.zgj.view.DialogUtil;

import java.util.ArrayList;

public class RotationDescActivity extends BaseNewActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_material;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Reads whatever list the caller put under "rotationList"; nothing here checks it for null
        // before handing it to the adapter.
        ArrayList<RotationListBean> arrayListExtra = getIntent().getParcelableArrayListExtra("rotationList");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        RotationDescAdapter adapter = new RotationDescAdapter(arrayListExtra, this);
        recycleView.setAdapter(adapter);
        // Child clicks reach this listener only for views registered with addOnClickListener in
        // RotationDescAdapter.convert, which registers iv_out_dept.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_out_dept:
                        // The bean is read from the adapter's current data by position rather than
                        // from arrayListExtra, so the lookup follows whatever list the adapter
                        // holds at click time.
                        RotationListBean listBean = (RotationListBean) adapter.getData().get(position);
                        DialogUtil.CostumerDialog(RotationDescActivity.this , listBean.imageUrl);
                        break;
                }
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the activity's content view, so it must run after that view is
        // set; here it follows super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void initListener() {

    }
}
