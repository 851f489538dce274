package com.dorvonor.zgj.main.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.bean.city.ManagerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 招录管理
 **/
public class RecruitManagerActivity extends BaseActivity {
    RecyclerView recycleView;
    TextView tvTitle;
    TextView secondTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the menu layout and ManagerTrainAdapter with the process and graduation menus.
        setContentView(R.layout.activity_manager_train);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        secondTitle = (TextView) findViewById(R.id.second_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
    }

    private void initView() {
        tvTitle.setText("招录管理");
        secondTitle.setText("招录管理");
        // Order matters: the list position picks the screen in the click handler.
        List<ManagerEntity> list = new ArrayList<>();
        list.add(new ManagerEntity("招录查询", "在线查看招录情况"));
        list.add(new ManagerEntity("招收规培学生", "在线查看招收情况"));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        ManagerTrainAdapter adapter = new ManagerTrainAdapter(list);
        recycleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // ManagerItemActivity takes its page path and title from the extras.
                Intent intent = new Intent(RecruitManagerActivity.this, ManagerItemActivity.class);
                switch (view.getId()) {
                    // Only the bt_see child starts a screen; other child ids are ignored.
                    case R.id.bt_see:
                        switch (position) {
                            case 0:
                                startActivity(new Intent(RecruitManagerActivity.this, RecruitStudentQueryActivity.class));
                                break;
                            case 1:
                                intent.putExtra("pageUrl", "/charge/trainingList");
                                intent.putExtra("title", "招收规培学生");
                                startActivity(intent);
                                break;
                        }
                        break;
                }
            }
        });
    }
}
