/*
 * Lists departments requested with the status filter Exited in a paged list driven by
 * BaseRecycleViewFragment. requestData loads one page and hands the response to
 * RecycleViewCallBack, which gets the rows from getSuccessList. Tapping a row opens
 * GlobalProgressActivity for that department. A long press asks for confirmation, posts a delete
 * and reloads through onRefresh. Requests are tagged with the fragment and cancelled in onDestroy.
 */
package com.dorvonor.zgj.fragment.student;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.app.util.App;
import com.dorvonor.zgj.base.BaseRecycleViewFragment;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.DeptData;
import com.dorvonor.zgj.bean.student.DeptEntity;
import com.dorvonor.zgj.fragment.adapter.DeptFragmentAdapter;
import com.dorvonor.zgj.main.student.GlobalProgressActivity;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description: 出科-Fragment
 */
public class DeptFragment_Exited extends BaseRecycleViewFragment {

    /**
     * Kept so initListener can attach the long-press handler; it is set by setAdapter, which must
     * run before initListener.
     */
    private DeptFragmentAdapter mAdapter;
    /**
     * Search filter; initViews stores statusId Exited in it and each request sends its JSON text.
     */
    private JSONObject obj = new JSONObject();
    private String searchData;

    public DeptFragment_Exited() {

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Created with null data; rows come only from the page requests.
        return mAdapter = new DeptFragmentAdapter(null);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        try {
            // Sets the status filter that every later request sends as searchData.
            obj.put("statusId", "Exited");
            searchData = URLEncoder.encode(obj.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestData(int page, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        // Each page sends pageIndex, the base class's pageSize, the user's userFlow and the
        // filter's JSON text as searchData; RecycleViewCallBack receives the page number along
        // with the response.
        OkGo.<DeptData>get("https://apps.training.example:8000/jszyapp/res/jszy/student/deptList").tag(this)
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .params("userFlow", App.getInstance().getUserInfoEntity().getUserFlow())
                .params("searchData", obj.toString())
                .execute(new RecycleViewCallBack<DeptData>(refreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<DeptData> response) {
                        // The page's rows are the depts list of the response body.
                        return response.body().getDepts();
                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        DeptEntity entity = (DeptEntity) adapter.getData().get(i);
        // Stores the name in the App singleton, where code outside this fragment can read it,
        // before opening the progress screen.
        App.getInstance().setDeptName(entity.getDeptName());
        String statusId = entity.getStatusId();
        Intent intent = new Intent(getActivity(), GlobalProgressActivity.class);
        intent.putExtra("deptFlow", entity.getDeptFlow());
        intent.putExtra("title", entity.getDeptName());
        // The status extra tells GlobalProgressActivity the department came from the exited list,
        // not the entering one.
        intent.putExtra("status", "exited");
        startActivityForResult(intent, 0);
    }

    /**
     * Asks for confirmation, then posts userFlow and deptFlow to the delete endpoint; on success
     * it shows a toast and calls onRefresh to reload the list.
     */
    private void showDelDialog(final String deptFlow) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("提示");
        builder.setMessage("是否确认删除?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpParams param = new HttpParams();
                param.put("userFlow", App.getInstance().getUserInfoEntity().getUserFlow());
                param.put("deptFlow", deptFlow);
                // Tagged with the fragment so onDestroy also cancels a delete still in flight.
                OkGo.<BaseData>post("https://apps.training.example:8000/jszyapp/res/jszy/student/deleteRotationDept").tag(DeptFragment_Exited.this).params(param)
                        .execute(new SimpleJsonCallBack<BaseData>() {
                            @Override
                            public void onSuccess(Response<BaseData> response) {
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                                onRefresh();
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable(false);
        builder.create().show();

    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Reads the pressed department from the adapter's data at position i.
                DeptEntity entity = (DeptEntity) baseQuickAdapter.getData().get(i);
                showDelDialog(entity.getDeptFlow());
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any list or delete request this fragment still has pending.
        OkGo.getInstance().cancelTag(this);
    }
}
