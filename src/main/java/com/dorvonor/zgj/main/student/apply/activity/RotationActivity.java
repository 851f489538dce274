/*
 * Lists the rotation entries that FirstExamActivity passes under the "dataList" extra. init reads
 * the list and initData attaches a RotationAdapter to the recycler with a vertical layout.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.bean.student.GraduationApplyEntity;
import com.dorvonor.zgj.main.student.apply.adapter.RotationAdapter;

import java.util.ArrayList;

public class RotationActivity extends BaseNewActivity {

  TextView tvTitle;
  RecyclerView recycleView;

  private ArrayList<GraduationApplyEntity.DataListBean> dataList;

  @Override
  protected void init() {
    // The list is null when the intent has no "dataList" extra.
    dataList = getIntent().getParcelableArrayListExtra("dataList");
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_rotation;
  }

  @Override
  protected void initData() {
    recycleView.setLayoutManager(new LinearLayoutManager(this));
    RotationAdapter adapter = new RotationAdapter(dataList,this);
    // bindToRecyclerView sets this adapter on recycleView, tying the two together.
    adapter.bindToRecyclerView(recycleView);
  }

  @Override
  protected void initListener() {

  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  public void onViewClicked() {
    onBackPressed();
  }
}
