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
 * Menu screen whose "see" buttons open ManagerItemActivity, each with the page path and title of
 * its row.
 */
public abstract class ManagerMenuActivity extends BaseActivity {
    private final String title;
    private final String[][] menu;

    /**
     * @param menu one row per entry: main title, sub title, page path
     */
    protected ManagerMenuActivity(String title, String[][] menu) {
        this.title = title;
        this.menu = menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the menu layout and ManagerTrainAdapter with the process and graduation menus.
        setContentView(R.layout.activity_manager_train);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.second_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        List<ManagerEntity> list = new ArrayList<>();
        for (String[] row : menu) {
            list.add(new ManagerEntity(row[0], row[1]));
        }
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        ManagerTrainAdapter adapter = new ManagerTrainAdapter(list);
        recycleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the bt_see child starts a screen; other child ids are ignored.
                if (view.getId() == R.id.bt_see) {
                    onSee(position);
                }
            }
        });
    }

    protected void onSee(int position) {
        Intent intent = new Intent(this, ManagerItemActivity.class);
        intent.putExtra("pageUrl", menu[position][2]);
        intent.putExtra("title", menu[position][0]);
        startActivity(intent);
    }
}
