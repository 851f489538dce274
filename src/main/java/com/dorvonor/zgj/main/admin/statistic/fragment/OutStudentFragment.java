/*
 * Shows a paged list of trainees whose base change has type changeOut for one session. init stores
 * the session number from the arguments. requestData posts a baseChangeList query for the given
 * page and lets RecycleViewCallBack take the InstudentEntity datas list as rows, which
 * OutStudentAdapter then draws.
 */
package com.dorvonor.zgj.main.admin.statistic.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseRecycleViewFragment;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.main.admin.model.InstudentEntity;
import com.dorvonor.zgj.main.admin.statistic.adapter.OutStudentAdapter;

import java.util.List;

public class OutStudentFragment extends BaseRecycleViewFragment {
    /**
     * Taken from the sessionNumber argument, so a missing key leaves it null.
     */
    private String sessionNumber;
    @Override
    public BaseQuickAdapter setAdapter() {
        return new OutStudentAdapter(null);
    }

    @Override
    protected void init() {
        super.init();
        // getArguments() is used directly, so the fragment must be created with an arguments
        // Bundle.
        sessionNumber=getArguments().getString("sessionNumber");
    }

    @Override
    public void requestData(int requestPage, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter baseQuickAdapter) {
        // The only parameter that differs from InStudentFragment's request is typeId changeOut,
        // where that request sends changeIn. The fragment tag lets OkGo cancel the request by that
        // tag.
        OkGo.<InstudentEntity>post("https://api.example:8000/jszyapp/res/jszy/admin/baseChangeList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .params("typeId", "changeOut")
                .params("pageIndex", requestPage)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<InstudentEntity>(swipeRefreshLayout, baseQuickAdapter, requestPage, this) {
                    @Override
                    protected List getSuccessList(Response<InstudentEntity> response) {
                        return response.body().datas;
                    }
                });
    }
}
