/*
 * Shows a fixed menu of three process-management entries and opens ManagerProcessItemActivity for
 * the one chosen. initView fills the list, and a child-click listener turns the clicked row's
 * position into a "pageUrl" and "title" pair passed as Intent extras. The next screen uses pageUrl
 * both as the request path and to decide whether to show its activity-type filter. onCreate must
 * set the content view and call ButterKnife.bind before initView, because initView writes to the
 * bound title and list views.
 */
package com.dorvonor.zgj.main.city;

import android.content.Intent;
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
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.bean.city.ManagerEntity;

import java.util.ArrayList;
import java.util.List;

public class ManagerProcessActivity extends BaseActivity {


    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.second_title)
    TextView secondTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_train);
        ButterKnife.bind(this);
        initView();

    }


    private void initView() {
        tvTitle.setText("过程管理");
        secondTitle.setText("过程管理");

        // The order of these entries is what the click switch below relies on: position 0 is the
        // first entry, 1 the second, 2 the third.
        List<ManagerEntity> managerEntities=new ArrayList<>();
        managerEntities.add(new ManagerEntity("入科","在线查看入科情况"));
        managerEntities.add(new ManagerEntity("出科","在线查看出科情况"));
        managerEntities.add(new ManagerEntity("教学活动","在线查看教学活动"));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's child-click listener, rather than a row click, drives navigation, so only
        // a view inside a row that reports a child click can open the next screen.
        ManagerTrainAdapter adapter=new ManagerTrainAdapter(managerEntities);
        recycleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(ManagerProcessActivity.this,ManagerProcessItemActivity.class);
                // Only clicks on the bt_see view are handled; any other child id falls through and
                // nothing starts.
                switch (view.getId()){
                    case R.id.bt_see:
                        // The position picks the endpoint path and title. For example, a tap on
                        // the third row puts "/charge/activityList" into the Intent, which makes
                        // the next screen swap its major filter for the activity-type filter. A
                        // position outside 0 to 2 still starts the activity, but without extras,
                        // so a new list entry needs a matching case here.
                        switch (position){
                            case 0:
                                intent.putExtra("pageUrl","/charge/inDeptList");
                                intent.putExtra("title","入科");
                                break;
                            case 1:
                                intent.putExtra("pageUrl","/charge/outDeptList");
                                intent.putExtra("title","出科");
                                break;
                            case 2:
                                intent.putExtra("pageUrl","/charge/activityList");
                                intent.putExtra("title","教学活动");
                                break;
                        }
                        startActivity(intent);
                        break;
                }
            }
        });

    }


    /**
     * The back icon behaves exactly like the system back button.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
