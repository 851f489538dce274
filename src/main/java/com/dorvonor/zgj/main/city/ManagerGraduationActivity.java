/*
 * Lists three graduation-management entries and opens a shared detail screen for the one tapped,
 * passing a server path and a title. initView builds fixed ManagerEntity rows and shows them with
 * ManagerTrainAdapter on the activity_manager_train layout. A child click on bt_see maps the row
 * position to pageUrl and title extras.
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

/**
 * 结业管理
 **/
public class ManagerGraduationActivity extends BaseActivity {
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
        tvTitle.setText("结业管理");
        secondTitle.setText("结业管理");
        // Row order matters, because the click switch reads positions 0 to 2 of this list.
        List<ManagerEntity> list = new ArrayList<>();
        list.add(new ManagerEntity("结业资格查看", "在线查看资格信息"));
        list.add(new ManagerEntity("结业补考审核", "在线查看补考信息"));
        list.add(new ManagerEntity("结业成绩管理", "在线查看成绩"));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        ManagerTrainAdapter adapter = new ManagerTrainAdapter(list);
        recycleView.setAdapter(adapter);
        // Child-view clicks drive navigation, not whole-row clicks, and only the bt_see id is
        // handled.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ManagerGraduationActivity.this, ManagerGraduationItemActivity.class);
                switch (view.getId()) {
                    case R.id.bt_see:
                        // Each position matches one row added above; for example, position 1 sends
                        // pageUrl /charge/signList together with its title.
                        switch (position){
                            case 0:
                                intent.putExtra("pageUrl","/charge/gradutionList");
                                intent.putExtra("title","结业资格查看");
                                break;
                            case 1:
                                intent.putExtra("pageUrl","/charge/signList");
                                intent.putExtra("title","结业补考审核");
                                break;
                            case 2:
                                intent.putExtra("pageUrl","/charge/scoreList");
                                intent.putExtra("title","结业成绩管理");
                                break;
                        }

                        startActivity(intent);
                        break;
                }
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back arrow behaves like the system back key.
        onBackPressed();
    }
}
