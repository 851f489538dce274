/*
 * Shows one typeId's teacher-following records as a paged, pull-to-refresh list loaded through
 * lazyLoad. A tap hands the row's fields to the host WithTeacherRecordActivity's add dialog. A
 * long press stores the row in currentEditPos and opens WithTeacherItemEditUtil's dialog, which
 * calls back onItemEdit. An "edit" fetches the record and opens the add dialog with a save flag; a
 * "del" posts a delete and removes the stored row. A successful delete and the unsaved path of
 * refreshCurrentEditItem both use that stored position and reset it to -1, and compMap values from
 * responses go to the activity's tab titles.
 */
package com.dorvonor.zgj.fragment.student;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.WithTeacherItemEditUtil;
import com.dorvonor.zgj.base.BaseLazyLoadFragment;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.ActionBean;
import com.dorvonor.zgj.bean.student.AddFollowTeacherRecordEntity;
import com.dorvonor.zgj.bean.student.RecordEntity;
import com.dorvonor.zgj.bean.student.WithTeacherDelEntity;
import com.dorvonor.zgj.main.student.WithTeacherRecordActivity;

import java.util.List;

/**
 * @Description: 随师跟诊记录界面
 */
public class WithTeacherRecordFragment extends BaseLazyLoadFragment implements WithTeacherItemEditUtil.ItemEditListener {
    /**
     * Set by the cast in onAttach, so this fragment only works inside WithTeacherRecordActivity;
     * any other host throws ClassCastException.
     */
    WithTeacherRecordActivity activity;

    /**
     * typeId travels in the arguments and initView reads it back from there.
     */
    public static WithTeacherRecordFragment newInstance(String typeId) {
        WithTeacherRecordFragment fragment = new WithTeacherRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String typeId;
    private PullToRefreshListView listView;
    private RecordAdapter adapter;
    /**
     * Null until the first successful load; the adapter counts null as empty and getData treats it
     * as needing page 1.
     */
    private List<RecordEntity.DatasBean> dataList;

    /**
     * pageIndex is the last page loaded successfully, starting at 1; tempPageSize holds the size
     * actually sent.
     */
    private int pageIndex = 1, pageSize = 10, tempPageSize = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (WithTeacherRecordActivity) activity;
    }

    @Override
    protected void initView() {
        typeId = getArguments().getString("typeId");
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Both directions start enabled; after each success getData narrows this to pull-down only
        // when no page remains.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                getData(-1, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                getData(1, false);
            }
        });
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position is offset by one for the list's header, so position 1 is dataList index
                // 0. Passes false for the flag that the edit path takes from the server's save
                // action.
                RecordEntity.DatasBean datasBean = dataList.get(position - 1);
                activity.showAddDialog(datasBean.recordFlow, datasBean.discipleDate, datasBean.startTime, datasBean.endTime, false, datasBean.address);
            }
        });
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = position - 1;
                RecordEntity.DatasBean datasBean = dataList.get(pos);
                List<ActionBean> action = datasBean.action;
                // Remembered so the delete or edit result that arrives later can find this row
                // again.
                currentEditPos = pos;
                WithTeacherItemEditUtil.showEditDialog(getContext(), datasBean.recordFlow, action, WithTeacherRecordFragment.this);
                // Returning true consumes the press, so no item click follows it.
                return true;
            }
        });
    }

    //删除某项
    private void delFollowTeacherRecord(final String templateFlow) {
        HttpParams httpParams = new HttpParams();
        // The templateFlow argument is sent as recordFlow.
        httpParams.put("userFlow", app.getUserInfoEntity().getUserFlow());
        httpParams.put("recordFlow", templateFlow);
        OkGo.<WithTeacherDelEntity>post("https://apps.training-records.example:8000/jszyapp/res/jszy/student/delFollowTeacherRecord")
                .tag(this)
                .params(httpParams)
                .execute(new SimpleJsonCallBack<WithTeacherDelEntity>() {

                    @Override
                    public void onSuccess(Response<WithTeacherDelEntity> response) {
                        Toast.makeText(getContext(), "删除成功!", Toast.LENGTH_SHORT).show();
                        WithTeacherDelEntity body = response.body();
                        WithTeacherDelEntity.CompMapBean compMap = body.compMap;
                        // compMap's four values go to the activity's tab titles; a missing compMap
                        // leaves the titles unchanged.
                        if (compMap != null) {
                            activity.refreshTabLayoutTitle(compMap.All, compMap.Saved, compMap.NotAudit, compMap.Audit);
                        }
                        // The row is removed only if a long press set currentEditPos; afterwards
                        // the other fragments are refreshed and the position is cleared.
                        if (currentEditPos != -1) {
                            dataList.remove(currentEditPos);
                            adapter.notifyDataSetChanged();
                            activity.refreshOtherFragment();
                            currentEditPos = -1;
                        }
                    }
                });
    }

    //单项编辑
    private void getFollowTeacherRecord(final String templateFlow) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userFlow", app.getUserInfoEntity().getUserFlow());
        httpParams.put("recordFlow", templateFlow);
        OkGo.<AddFollowTeacherRecordEntity>post("https://apps.training-records.example:8000/jszyapp/res/jszy/student/addFollowTeacherRecord")
                .tag(this)
                .params(httpParams)
                .execute(new SimpleJsonCallBack<AddFollowTeacherRecordEntity>() {

                    @Override
                    public void onSuccess(Response<AddFollowTeacherRecordEntity> response) {
                        AddFollowTeacherRecordEntity body = response.body();

                        // canSave is true only when the response has an action whose save value is
                        // non-empty.
                        boolean canSave = body.action != null && !TextUtils.isEmpty(body.action.save);

                        List<AddFollowTeacherRecordEntity.DatasBean> datas = body.datas;
                        String discipleDate = "";//日期
                        String startTime = "";//开始时间
                        String endTime = "";//结束时间
                        String address = "";//地点

                        // Each field is taken from the entry whose inputId matches. Entries with
                        // other ids are skipped, a later duplicate overwrites an earlier one, and
                        // a field with no entry is passed on as an empty string.
                        if (datas != null && !datas.isEmpty()) {
                            for (AddFollowTeacherRecordEntity.DatasBean bb : body.datas) {
                                String inputId = bb.inputId;
                                switch (inputId) {
                                    case "discipleDate":
                                        discipleDate = bb.value;
                                        break;
                                    case "startTime":
                                        startTime = bb.value;
                                        break;
                                    case "endTime":
                                        endTime = bb.value;
                                        break;
                                    case "address":
                                        address = bb.value;
                                        break;
                                }
                            }
                        }
                        // Opens the host's dialog even when datas is empty, with every field
                        // blank.
                        activity.showAddDialog(templateFlow, discipleDate, startTime, endTime, canSave, address);
                    }
                });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_with_teacher_record;
    }

    @Override
    protected void lazyLoad() {
        // Fetches page 1 and replaces any list already shown.
        getData(-1, true);
    }

    public void getData(final int mode, final boolean showProgress) {
        // A negative mode, or no list loaded yet, asks for page 1 and replaces the list; any other
        // value asks for the next page and appends. pageIndex moves only on success.
        final int requestPage;
        // Example: after pages 1 and 2 have loaded, pageIndex is 2, so a pull up asks for page 3
        // while a pull down asks for page 1.
        if (mode < 0 || dataList == null) {
            requestPage = 1;
        } else {
            requestPage = pageIndex + 1;
        }
        if (pageSize == 0) {
            tempPageSize = pageSize;
        } else {
            tempPageSize = pageSize;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("userFlow", app.getUserInfoEntity().getUserFlow());
        httpParams.put("typeId", typeId);
        httpParams.put("pageIndex", requestPage);
        httpParams.put("pageSize", tempPageSize);

        OkGo.<RecordEntity>post("https://apps.training-records.example:8000/jszyapp/res/jszy/student/showFollowTeacherRecord")
                .tag(this)
                .params(httpParams)
                .execute(new SimpleJsonCallBack<RecordEntity>() {
                    @Override
                    public void onSuccess(Response<RecordEntity> response) {
                        pageIndex = requestPage;
                        RecordEntity body = response.body();
                        RecordEntity.CompMapBean compMap = body.compMap;
                        if (compMap != null) {
                            // An empty string goes in the saved slot, and the Audited value fills
                            // the last slot.
                            activity.refreshTabLayoutTitle(compMap.All, "", compMap.NotAudit, compMap.Audited);
                        }

                        // Page 1 replaces the list with the response's list; later pages append to
                        // it.
                        if (requestPage == 1) {
                            dataList = body.datas;
                        } else {
                            dataList.addAll(body.datas);
                        }
                        // Example with pageSize 10 and dataCount 15: after page 1, 15 > 10 keeps
                        // pull-up; after page 2, 15 > 20 is false and only pull-down stays.
                        if (body.getDataCount() > pageSize * pageIndex) {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // The adapter and empty view are attached on the first response, not in
                        // initView, so nothing is bound before data arrives.
                        if (adapter == null) {
                            adapter = new RecordAdapter();
                            listView.setEmptyView(View.inflate(getActivity(), R.layout.empty_view, null));
                            listView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFinish() {
                        listView.onRefreshComplete();
                        // Also called after a failed request, so a first load that fails still
                        // attaches the adapter and its empty view, and the pull indicator is ended
                        // either way.
                        if (adapter == null) {
                            adapter = new RecordAdapter();
                            listView.setEmptyView(View.inflate(getContext(), R.layout.empty_view, null));
                            listView.setAdapter(adapter);
                        }
                    }
                });
    }

    //修改完毕后刷新
    public void refreshCurrentEditItem(String discipleDate, String startTime, String endTime, boolean isSaved, String address) {
        // A saved edit reloads the whole list from page 1 and leaves currentEditPos as it is.
        // Otherwise the remembered row is patched in place with the new values and the position is
        // cleared.
        if (isSaved) {
            getData(-1, false);
        } else {
            if (currentEditPos != -1) {
                RecordEntity.DatasBean datasBean = dataList.get(currentEditPos);
                datasBean.discipleDate = discipleDate;
                datasBean.startTime = startTime;
                datasBean.endTime = endTime;
                datasBean.address = address;
                adapter.notifyDataSetChanged();
                currentEditPos = -1;
            }
        }
    }

    private class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Covers the time before the first successful load, when dataList is still null.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(getContext(), R.layout.item_fragment_record, null);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.point = convertView.findViewById(R.id.view_point);
                holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            RecordEntity.DatasBean datasBean = dataList.get(position);
            holder.time.setText(datasBean.discipleDate);
            holder.tvState.setText(datasBean.auditStatusName);

            // Each audit status id picks its own dot shape and text colour; any other id changes
            // neither, so the row keeps what it had.
            switch (datasBean.auditStatusId) {
                case "Qualified":
                    holder.point.setBackgroundResource(R.drawable.shape_point_passed);
                    holder.tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.with_teacher_passed));
                    break;
                case "PendingAudit":
                    holder.point.setBackgroundResource(R.drawable.shape_point_wait_audit);
                    holder.tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.with_teacher_wait_audit));
                    break;
                case "UnQualified":
                    holder.point.setBackgroundResource(R.drawable.shape_point_un_pass);
                    holder.tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.with_teacher_un_pass));
                    break;

            }
            return convertView;
        }
    }

    /**
     * Caches one row's views in the row's tag so getView skips findViewById on recycled rows.
     */
    static class Holder {
        private TextView time;
        private View point;
        private TextView tvState;
    }

    /**
     * -1 means no row is waiting; a long press sets it, and a successful delete or an unsaved
     * refreshCurrentEditItem resets it.
     */
    private int currentEditPos = -1;

    @Override
    public void onItemEdit(String action, String templateFlow) {
        // Actions other than "edit" and "del" are ignored.
        switch (action) {
            case "edit":
                getFollowTeacherRecord(templateFlow);
                break;
            case "del":
                delFollowTeacherRecord(templateFlow);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks WithTeacherItemEditUtil to close its edit dialog when the view goes away.
        WithTeacherItemEditUtil.closeDialog();
    }
}
