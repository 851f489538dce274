/*
 * Shows one kind of study note for the current student as a paged, pull-to-refresh list loaded
 * from the server. The kind is chosen by the noteTypeId argument: "Note", "BookExperience" or
 * another value. newInstance stores noteTypeId and typeId in the arguments, initView reads them
 * back and adjusts the header, and lazyLoad makes the first getData call. Pull gestures, a
 * returning screen and refreshCurrentEditItem call getData again. A tap opens the record in
 * BaseChartActivity, and a long press opens the shared edit dialog, whose "del" answer deletes the
 * record on the server and removes the row at currentEditPos. Both server replies push per-status
 * counts to the host WithTeacherStudyNoteActivity, which onAttach requires by casting to it.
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
import android.widget.LinearLayout;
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
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.app.util.WithTeacherItemEditUtil;
import com.dorvonor.zgj.base.BaseLazyLoadFragment;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.ActionBean;
import com.dorvonor.zgj.bean.student.StudyNoteEntity;
import com.dorvonor.zgj.bean.student.WithTeacherDelEntity;
import com.dorvonor.zgj.main.student.BaseChartActivity;
import com.dorvonor.zgj.main.student.WithTeacherStudyNoteActivity;

import java.util.List;

/**
 * 笔记 读书体验 心得
 */
public class WithTeacherStudyNoteFragment extends BaseLazyLoadFragment implements WithTeacherItemEditUtil.ItemEditListener {
    private PullToRefreshListView listView;
    /**
     * Rows shown by the adapter, and null until the first successful load, which getData and
     * getCount both check. Page 1 replaces it with the server's list object, and later pages
     * append to that same list.
     */
    private List<StudyNoteEntity.DatasBean> dataList;
    private StudyNoteAdapter adapter;
    /**
     * Last page loaded successfully, 1 before any load; together with pageSize it decides whether
     * more pages exist.
     */
    private int pageIndex = 1;
    private int pageSize= 10;
    /**
     * Both this and noteTypeId come from the fragment arguments in initView and are sent with
     * every list request; noteTypeId also selects the header and row layout.
     */
    private String typeId;
    private String noteTypeId;

    /**
     * Set in onAttach and used to update the tab titles and refresh the sibling fragments after
     * loads and deletes.
     */
    WithTeacherStudyNoteActivity activity;


    /**
     * Puts both keys in the arguments bundle, where they outlive a recreation of the fragment by
     * the system and are read back in initView. Note the parameter order: noteTypeId first, then
     * typeId.
     */
    public static WithTeacherStudyNoteFragment newInstance(String noteTypeId,String typeId) {

        WithTeacherStudyNoteFragment fragment = new WithTeacherStudyNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId",typeId);
        bundle.putString("noteTypeId",noteTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        this.activity = (WithTeacherStudyNoteActivity) activity;
    }

    @Override
    protected void initView() {
        typeId = getArguments().getString("typeId");
        noteTypeId = getArguments().getString("noteTypeId");
        View time = findViewById(R.id.tv_time_stage);
        // The stage column of the header appears only for the "Note" type, just as getView shows
        // tv_time_stage in rows only for that type.
        if ("Note".equals(noteTypeId)) {
            time.setVisibility(View.VISIBLE);

        } else {
            time.setVisibility(View.GONE);
        }
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Starts with both pull directions; getData narrows this to pull-down only once the last
        // page has been loaded.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        TextView tvTimeName = (TextView) findViewById(R.id.tv_time_name);
        // Book experiences show a date range, so the time header is relabeled "学习时间" (study time)
        // and given weight 2, the same weight each row's time cell gets in getView.
        if ("BookExperience".equals(noteTypeId)) {
            tvTimeName.setText("学习时间");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTimeName.getLayoutParams();
            params.weight = 2.0f;
            tvTimeName.setLayoutParams(params);
        }

    }
    @Override
    protected int setContentView() {
        return R.layout.fragment_with_teacher_study_note;
    }

    @Override
    protected void initListener() {
        // Pull-down reloads page 1 and pull-up asks for the page after pageIndex; neither shows a
        // progress dialog.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(-1,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(1,false);
            }
        });
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one because the pull-to-refresh list puts its own header
                // view at position 0.
                StudyNoteEntity.DatasBean datasBean = dataList.get(position - 1);

                Intent intent = new Intent(getContext(), BaseChartActivity.class);
                intent.putExtra("type","addDiscipleNoteInfo");
                intent.putExtra("noteTypeId",noteTypeId);
                intent.putExtra("recordFlow",datasBean.recordFlow);
                // Request code 0; onActivityResult reloads page 1 whenever the opened screen
                // returns RESULT_OK, whatever the request code.
                startActivityForResult(intent,0);
            }
        });
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                StudyNoteEntity.DatasBean item = dataList.get(position - 1);
                List<ActionBean> action = item.action;
                // Remembers which row the dialog is for, so that a later successful delete removes
                // exactly that row without a reload.
                currentEditPos = position - 1;
                // The dialog reports the chosen action back to this fragment through onItemEdit.
                WithTeacherItemEditUtil.showEditDialog(getContext(),item.recordFlow,action,WithTeacherStudyNoteFragment.this);
                return true;
            }
        });
    }
    /**
     * Index into dataList of the row under the edit dialog, or -1 when there is none; reset to -1
     * once a delete has removed the row.
     */
    private int currentEditPos=-1;

    /**
     * Asks the server to delete one record; the list row is only removed once the reply arrives in
     * onSuccess.
     */
    private void delDiscipleNoteInfo( String recordFlow) {
        HttpParams params = new HttpParams();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("recordFlow",recordFlow);
        OkGo.<WithTeacherDelEntity>post("https://app-server.example:8000/jszyapp/res/jszy/student/delDiscipleNoteInfo").tag(this).params(params).execute(new SimpleJsonCallBack<WithTeacherDelEntity>() {
            @Override
            public void onSuccess(Response<WithTeacherDelEntity> response) {
                Toast.makeText(getContext(), "删除成功!", Toast.LENGTH_SHORT).show();
                WithTeacherDelEntity withTeacherDelEntity = response.body();
                WithTeacherDelEntity.CompMapBean compMap = withTeacherDelEntity.compMap;
                // When the reply carries fresh per-status counts, they update the tab titles in
                // the host activity.
                if (compMap != null) {
                    activity.refreshTabLayoutTitle(compMap.All,compMap.Saved,compMap.NotAudit,compMap.Audit);
                }

                // Removes the row locally instead of reloading, then has the activity refresh the
                // other tabs, whose lists and counts the deletion also changes.
                if (currentEditPos != -1) {
                    dataList.remove(currentEditPos);
                    adapter.notifyDataSetChanged();
                    activity.refreshOtherFragment();
                    currentEditPos = -1;
                }
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // First load when the fragment becomes visible, and the only call that shows the progress
        // dialog.
        getData(-1,true);
    }

    public void getData(int loadType,boolean isShowProgress) {
        // A negative loadType is a refresh and restarts at page 1; any other value asks for the
        // next page, or page 1 while no list has loaded yet. pageIndex moves only on success.
        final int requestPage = (loadType < 0 || dataList == null) ? 1 : pageIndex + 1;
        HttpParams params = new HttpParams();
        params.put("userFlow", SPUtil.getUserFlow ());
        params.put("noteTypeId", noteTypeId);
        params.put("typeId", typeId);
        params.put("pageIndex", requestPage);
        params.put("pageSize", pageSize);
        OkGo.<StudyNoteEntity>post("https://app-server.example:8000/jszyapp/res/jszy/student/showDiscipleNoteInfo").tag(this).params(params).execute(new SimpleJsonCallBack<StudyNoteEntity>() {
            @Override
            public void onSuccess(Response<StudyNoteEntity> response) {
                StudyNoteEntity studyNoteEntity = response.body();
                StudyNoteEntity.CompMapBean compMap = studyNoteEntity.compMap;
                if (compMap != null) {
                    activity.refreshTabLayoutTitle(compMap.All,compMap.Saved,compMap.NotAudit,compMap.Audited);
                }


                pageIndex = requestPage;
                // Page 1 replaces the list with the server's page. Later pages append to it.
                if (requestPage == 1) {
                    dataList = studyNoteEntity.datas;
                } else {
                    dataList.addAll(studyNoteEntity.datas);
                }
                // More pages exist while the server's total exceeds the rows loaded so far. With
                // pageSize 10 on page 2, a count of 25 keeps pull-up enabled, while a count of 20
                // leaves only pull-down.
                if (studyNoteEntity.getDataCount() > pageSize * pageIndex) {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // The adapter and empty view are created on the first load; later loads only
                // notify the existing adapter, which reads dataList directly.
                if (adapter == null) {
                    adapter = new StudyNoteAdapter();
                    listView.setEmptyView(View.inflate(getContext(), R.layout.empty_view, null));
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Ends the pull animation, and if no successful load has built the adapter yet,
                // still attaches it so the empty view appears.
                listView.onRefreshComplete();
                if (adapter == null) {
                    adapter = new StudyNoteAdapter();
                    listView.setEmptyView(View.inflate(getContext(), R.layout.empty_view, null));
                    listView.setAdapter(adapter);
                }
            }
        });
    }

    public void refreshCurrentEditItem() {
        // Reloads from page 1, which drops any later pages loaded so far.
        getData(-1,false);
    }
    @Override
    public void onItemEdit(String actionName, String recordFlow) {
        switch (actionName) {
            case "edit":
                break;
            case "submit":
                break;
            case "del":
                delDiscipleNoteInfo(recordFlow);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the shared edit dialog so it does not outlive the fragment's views.
        WithTeacherItemEditUtil.closeDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen returning RESULT_OK, such as the record opened on tap, triggers a reload from
        // page 1.
        if (resultCode == Activity.RESULT_OK) {
            getData(-1,false);
        }
    }

    /**
     * Renders the rows of dataList; getCount treats a null list as empty, so the empty view shows
     * before the first successful load.
     */
    private class StudyNoteAdapter extends BaseAdapter{
        @Override
        public int getCount() {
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
            Holder holder = null;
            // Rows are recycled through the Holder stored in the view's tag, so every field below
            // is set again on each call.
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(getContext(), R.layout.item_fragment_study_note, null);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.point = convertView.findViewById(R.id.view_point);
                holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tvTimeStage = (TextView) convertView.findViewById(R.id.tv_time_stage);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.point.getLayoutParams();
            // The status dot's left margin and the stage text depend on the note type: 25 dp with
            // the stage shown for "Note", 35 dp for "BookExperience" and 60 dp for any other type.
            if ("Note".equals(noteTypeId)) {
                holder.tvTimeStage.setVisibility(View.VISIBLE);
                params.leftMargin = UiUtils.dp2px(25);
            } else if ("BookExperience".equals(noteTypeId)) {
                holder.tvTimeStage.setVisibility(View.GONE);
                params.leftMargin = UiUtils.dp2px(35);
            } else {
                holder.tvTimeStage.setVisibility(View.GONE);
                params.leftMargin = UiUtils.dp2px(60);
            }
            holder.point.setLayoutParams(params);
            StudyNoteEntity.DatasBean datasBean = dataList.get(position);
            // Book experiences show the start and end dates joined by a hyphen, in a cell of
            // weight 2 that matches the header set in initView; other types show only the start
            // date.
            if ("BookExperience".equals(noteTypeId)) {
                holder.time.setText(datasBean.studyStartDate + "-" + datasBean.studyEndDate);
                LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) holder.time.getLayoutParams();
                timeParams.weight = 2.0f;
                holder.time.setLayoutParams(timeParams);
            } else {
                holder.time.setText(datasBean.studyStartDate);

            }

            holder.tvState.setText(datasBean.auditStatusName);
            holder.tvTimeStage.setText(datasBean.studyTimeName);
            String auditStatusId = datasBean.auditStatusId;
            int type = -1;
            // Maps the server's status code to a style index. An unlisted code leaves type at -1,
            // so no case below runs and the row keeps the dot and text color it already had, from
            // the layout or from the row it was recycled from.
            switch (auditStatusId) {
                case "Submit":
                    type = 0;
                    break;
                case "Qualified":
                    type = 1;
                    break;
                case "UnQualified":
                    type = 2;
                    break;
                case "Apply":
                    type = 3;
                    break;
            }

            // Each index applies its own dot drawable and a matching status text color.
            switch (type) {
                case 0:
                    holder.point.setBackgroundResource(R.drawable.shape_point_wait_audit);
                    holder.tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.with_teacher_wait_audit));
                    break;
                case 1:
                    holder.point.setBackgroundResource(R.drawable.shape_point_passed);
                    holder.tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.with_teacher_passed));
                    break;
                case 2:
                    holder.point.setBackgroundResource(R.drawable.shape_point_un_pass);
                    holder.tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.with_teacher_un_pass));
                    break;
                case 3:
                    holder.point.setBackgroundResource(R.drawable.shape_point_wait_submit);
                    holder.tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.with_teacher_wait_submit));
                    break;
            }
            return convertView;
        }
    }



    /**
     * Caches a row's child views, so that getView does not repeat its findViewById calls on
     * recycled rows.
     */
    static class Holder {
        private TextView time,tvState,tvTimeStage;
        private View point;
    }


}
