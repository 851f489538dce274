/*
 * Shows a paged list of trainees whose base change has type changeIn for one session. init reads
 * the session number from the arguments. requestData posts a baseChangeList query for the given
 * page and hands the parsed InstudentEntity to RecycleViewCallBack, which takes its datas list for
 * the InstudentAdapter rows.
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
import com.dorvonor.zgj.main.admin.statistic.adapter.InstudentAdapter;

import java.util.List;

public class InStudentFragment extends BaseRecycleViewFragment {
    /**
     * Session filter copied from the arguments in init and sent with every page request.
     * Bundle.getString returns null when the key is absent.
     */
    private String sessionNumber;

    @Override
    public BaseQuickAdapter setAdapter() {
        return new InstudentAdapter(null);
    }

    @Override
    protected void init() {
        super.init();
        // Runs after super.init(). getArguments() is used directly, so the fragment must be
        // created with an arguments Bundle.
        sessionNumber = getArguments().getString("sessionNumber");
    }

    @Override
    public void requestData(int requestPage, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter baseQuickAdapter) {
        // Tagging with the fragment lets OkGo cancel the request by that tag. pageIndex is the
        // page the caller asked for, and pageSize comes from the base fragment.
        OkGo.<InstudentEntity>post("https://api.example:8000/jszyapp/res/jszy/admin/baseChangeList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .params("typeId", "changeIn")
                .params("pageIndex", requestPage)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<InstudentEntity>(swipeRefreshLayout,baseQuickAdapter,requestPage,this) {
                    @Override
                    protected List getSuccessList(Response<InstudentEntity> response) {
                        return response.body().datas;
                    }
                });
    }
}
