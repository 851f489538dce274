/*
 * Shows one type's typical-case records as a paged, pull-to-refresh list loaded from a remote
 * service. Tapping a record opens it in an editing screen, and long-pressing one offers a delete.
 * lazyLoad and the pull gestures call getData, whose response replaces or extends dataList, and
 * the inner adapter renders that list. The paging state, the list and the long-pressed position
 * are shared between the listeners and the network callbacks. The fragment must be created through
 * newInstance so the type id is present, and it must be attached to a
 * WithTeacherTypicalCaseActivity.
 */
package com.dorvonor.zgj.fragment.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.WithTeacherItemEditUtil;
import com.dorvonor.zgj.base.BaseLazyLoadFragment;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.ActionBean;
import com.dorvonor.zgj.bean.student.StudyNoteEntity;
import com.dorvonor.zgj.bean.student.TypicalCaseEntity;
import com.dorvonor.zgj.bean.student.WithTeacherDelEntity;
import com.dorvonor.zgj.main.student.BaseChartActivity;
import com.dorvonor.zgj.main.student.WithTeacherTypicalCaseActivity;

import java.util.List;

/**
 * Acts as the listener for the long-press edit dialog, so the dialog's chosen action comes back
 * through onItemEdit.
 */
public class WithTeacherTypicalCaseFragment extends BaseLazyLoadFragment implements WithTeacherItemEditUtil.ItemEditListener {

    /**
     * The one-based page most recently requested, and the page whose rows were last merged into
     * dataList.
     */
    private int pageIndex = 1;
    /**
     * Rows per page. Together with pageIndex it decides whether a further page exists.
     */
    private int pageSize = 10;
    private String noteTypeId;
    private PullToRefreshListView listView;
    /**
     * Stays null until the first successful response. After that, a refresh replaces it and each
     * next page is appended to it, and the adapter reads it directly.
     */
    private List<TypicalCaseEntity.DatasBean> dataList;
    private StudyNoteAdapter adapter;
    private String typeId;
    /**
     * Index into dataList of the row that was long-pressed, or -1 when no row is pending. It is
     * read and cleared when a delete succeeds.
     */
    private int currentEditPos = -1;
    /**
     * Set in onAttach. Used to update the tab title counts and to ask the sibling fragments to
     * reload.
     */
    WithTeacherTypicalCaseActivity activity;

    /**
     * Passes the type id through the arguments bundle so that it survives recreation of the
     * fragment; initView reads it back.
     */
    public static WithTeacherTypicalCaseFragment newInstance(String typeId){
        WithTeacherTypicalCaseFragment fragment = new WithTeacherTypicalCaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId",typeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is of any other type.
        this.activity = (WithTeacherTypicalCaseActivity) activity;

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_with_teacher_typical_case;
    }

    @Override
    protected void initView() {
        typeId = getArguments().getString("typeId");
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Both gestures start out enabled. getData switches to pull-from-start only once the last
        // page has been loaded.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down reloads from page 1, and pulling up requests the next page.
                getData(-1, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(1, false);
            }
        });

        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions reported by the inner list are one higher than dataList indices, so
                // subtracting one maps the tapped row onto its record.
                TypicalCaseEntity.DatasBean datasBean = dataList.get(position - 1);
                Intent intent = new Intent(getContext(), BaseChartActivity.class);
                intent.putExtra("type", "addTypicalCases");
                intent.putExtra("recordFlow", datasBean.recordFlow);
                intent.putExtra("noteTypeId", "TypicalCases");
                // Request code 0. A RESULT_OK reply reloads the list from page 1 in
                // onActivityResult.
                startActivityForResult(intent, 0);
            }
        });

        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = position - 1;
                TypicalCaseEntity.DatasBean datasBean = dataList.get(pos);
                List<ActionBean> action = datasBean.action;
                // The position is remembered so that a successful delete can drop this row locally
                // without reloading the list.
                currentEditPos = pos;
                WithTeacherItemEditUtil.showEditDialog(getContext(), datasBean.recordFlow, action, WithTeacherTypicalCaseFragment.this);
                return true;
            }
        });
    }

    /**
     * Sends the user and record ids. On success it updates the tab counts, removes the remembered
     * row and asks the host to refresh the other fragments.
     */
    private void delTypicalCases(String recordFlow) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userFlow", app.getUserInfoEntity().getUserFlow());
        httpParams.put("recordFlow", recordFlow);
        OkGo.<WithTeacherDelEntity>post("https://training.example:8000/jszyapp/res/jszy/student/delTypicalCases")
                .tag(this)
                .params(httpParams)
                .execute(new SimpleJsonCallBack<WithTeacherDelEntity>() {
                    @Override
                    public void onSuccess(Response<WithTeacherDelEntity> response) {
                        Toast.makeText(getContext(), "删除成功!", Toast.LENGTH_SHORT).show();
                        WithTeacherDelEntity body = response.body();
                        WithTeacherDelEntity.CompMapBean compMap = body.compMap;
                        if (compMap != null){
                            activity.refreshTabLayoutTitle(compMap.All, compMap.Saved, compMap.NotAudit, compMap.Audit);
                        }
                        // Resetting the position to -1 after the removal stops a later delete
                        // response from removing a different row.
                        if (currentEditPos != -1){
                            dataList.remove(currentEditPos);
                            adapter.notifyDataSetChanged();
                            currentEditPos = -1;
                        }
                        activity.refreshOtherFragment();
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // The first visible load always starts from page 1.
        getData(-1, true);
    }

    /**
     * For example, from page 2 a pull-up sends page 3; if that request fails, onError returns the
     * index to 2.
     */
    public void getData(int direction, boolean showDialog) {
        // A negative direction restarts from page 1. Any other value moves to the next page before
        // the request is sent, so the page number is already advanced when the response arrives;
        // a failed load of the next page moves it back.
        if (direction < 0 || dataList == null) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        HttpParams params = new HttpParams();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("noteTypeId", "TypicalCases");
        params.put("typeId", typeId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        OkGo.<TypicalCaseEntity>post("https://training.example:8000/jszyapp/res/jszy/student/showTypicalCases")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<TypicalCaseEntity>() {
                    @Override
                    public void onSuccess(Response<TypicalCaseEntity> response) {
                        TypicalCaseEntity body = response.body();
                        // The adapter and the empty view are attached on the first response, so
                        // the empty view appears only after a load has completed.
                        if (adapter == null) {
                            adapter = new StudyNoteAdapter();
                            listView.setEmptyView(View.inflate(getContext(), R.layout.empty_view, null));
                            listView.setAdapter(adapter);
                        }

                        StudyNoteEntity.CompMapBean compMap = body.compMap;
                        if (compMap != null){
                            activity.refreshTabLayoutTitle(compMap.All, compMap.Saved, compMap.NotAudit, compMap.Audited);
                        }
                        // A null list is replaced even on a pull-up, because there is nothing to
                        // append to yet.
                        if (direction < 0 || dataList == null) {
                            dataList = body.datas;
                        } else {
                            dataList.addAll(body.datas);
                        }
                        // With 25 records in total and 10 per page: on page 2, 25 > 20, so pull-up
                        // stays enabled; on page 3, 25 > 30 is false, so only pull-down remains.
                        if (body.getDataCount() > pageSize * pageIndex) {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }else{
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<TypicalCaseEntity> response) {
                        super.onError(response);
                        // The index is never moved below 1, so a failed first-page refresh leaves
                        // it at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and failure. It stops the refresh indicator and,
                        // if no response has set up the list yet, attaches the adapter and empty
                        // view so an empty list still shows the empty view.
                        listView.onRefreshComplete();
                        if (adapter == null){
                            adapter = new StudyNoteAdapter();
                            listView.setEmptyView(View.inflate(getContext(),R.layout.empty_view,null));
                            listView.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    public void onItemEdit(String action, String recordFlow) {
        // Only "del" has an effect here; "edit" and "submit" are ignored.
        switch (action) {
            case "edit":
                break;
            case "submit":
                break;
            case "del":
                delTypicalCases(recordFlow);
                break;
        }
    }

    /**
     * Refreshes the whole list from page 1 rather than updating a single row.
     */
    public void refreshCurrentEditItem() {
        getData(-1, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any edit dialog opened by a long-press when this fragment's view goes away.
        WithTeacherItemEditUtil.closeDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            getData(-1, false);
        }
    }

    /**
     * Reads dataList directly. The count is 0 while the list is null, which lets the empty view
     * show.
     */
    private class StudyNoteAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null because the click handlers look up records in dataList themselves.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A recycled row keeps its Holder in the view tag, so the child lookups run only once
            // per inflated row.
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(getContext(), R.layout.item_fragment_typical_case, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvSex = (TextView) convertView.findViewById(R.id.tv_sex);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.point = convertView.findViewById(R.id.view_point);
                holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            TypicalCaseEntity.DatasBean dataBean = dataList.get(position);
            holder.tvName.setText(dataBean.peopleName);
            holder.tvSex.setText(dataBean.sexName);
            holder.time.setText(dataBean.visitDate);
            holder.tvState.setText(dataBean.auditStatusName);

            // The audit status id selects the dot drawable and the status text colour. An
            // unmatched id sets neither, so a recycled row keeps its previous styling.
            switch (dataBean.auditStatusId) {
                case "PendingAudit":
                    // 待审核
                    holder.point.setBackgroundResource(R.drawable.shape_point_wait_audit);
                    holder.tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.with_teacher_wait_audit));
                    break;
                case "Qualified":
                    // 合格
                    holder.point.setBackgroundResource(R.drawable.shape_point_passed);
                    holder.tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.with_teacher_passed));
                    break;
                case "UnQualified":
                    // 不合格
                    holder.point.setBackgroundResource(R.drawable.shape_point_un_pass);
                    holder.tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.with_teacher_un_pass));
                    break;
                case "Apply":
                    // 待提交
                    holder.point.setBackgroundResource(R.drawable.shape_point_wait_submit);
                    holder.tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.with_teacher_wait_submit));
                default:
                    break;

            }

            return convertView;
        }
    }

    /**
     * Caches one row's child views so that getView does not search the row again on reuse.
     */
    static class Holder {
        private TextView tvName;
        private TextView tvSex;
        private TextView time;
        private View point;
        private TextView tvState;
    }

}
