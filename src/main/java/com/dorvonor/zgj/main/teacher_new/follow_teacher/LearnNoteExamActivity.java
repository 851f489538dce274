/*
 * Lists a trainee's records of one kind for a teacher to review, loaded page by page from an
 * endpoint chosen by the "title" extra. init reads the extras and picks the list URL. For the
 * three note kinds it also picks a batch-approval URL, and the other kinds hide the one-key
 * button. requestData posts the paging and filter parameters, and the list callback receives the
 * response's datas. A successful one-key approval sets isRequest and reloads the list; leaving the
 * screen then posts a "LearnNote" event, while a "LearnNoteExam" event received from elsewhere
 * reloads this list.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.ToastUtil;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.MsgEvent;
import com.dorvonor.zgj.bean.teacher.LearnNoteExamEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 学习笔记等记录的审核列表
 */

public class LearnNoteExamActivity extends BaseRecyclerViewActivity {
    @BindView(R.id.one_key_exam)
    Button oneKeyExam;
    private LearnNoteExamAdapter childAdapter;
    private String sessionNumber;
    private String doctorFlow;
    private String noteTypeId;
    private String title;
    private String httpUrl;

    private String examUrl;

    private String speId;
    private String doctorName;
    private String doctorCategoryId;

    private boolean isAllSelect;
    /**
     * Set once a one-key approval succeeds; both back paths check it to decide whether to post the
     * "LearnNote" event.
     */
    private boolean isRequest;
    private String recordFlowsStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_learn_note;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so refresh only receives events while the
        // screen exists.
        EventBus.getDefault().register(this);
        noteTypeId = getIntent().getStringExtra("noteTypeId");
        doctorFlow = getIntent().getStringExtra("doctorFlow");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // The title picks the URLs; for example "跟师医案" sets only httpUrl and hides the button,
        // leaving examUrl unset, since requestExam is reached only through that button.
        switch (title) {
            case "学习笔记":
            case "跟师心得":
            case "学习体会":
                httpUrl = "https://apps.training-portal.example:8000/jszyapp/res/jszy/disciple/auditDiscipleNoteInfoList";
                examUrl = "https://apps.training-portal.example:8000/jszyapp/res/jszy/disciple/agreeCasesBatch";
                break;
            case "跟师医案":
                httpUrl = "https://apps.training-portal.example:8000/jszyapp/res/jszy/disciple/doctorCaseInfoList";
                oneKeyExam.setVisibility(View.GONE);
                break;
            case "年度考核":
                httpUrl = "https://apps.training-portal.example:8000/jszyapp/res/jszy/disciple/assessmentList";
                oneKeyExam.setVisibility(View.GONE);
                break;
            case "结业考核":
                httpUrl = "https://apps.training-portal.example:8000/jszyapp/res/jszy/disciple/auditUserList";
                oneKeyExam.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe
    public void refresh(MsgEvent msg) {
        // Other message strings are ignored, including the "LearnNote" event this screen itself
        // posts.
        if ("LearnNoteExam".equals(msg.msg)) {
            onRefresh();
        }
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Returns the adapter and also keeps it in childAdapter; it starts from a null list and
        // gets the title so rows are filled per record kind.
        return childAdapter = new LearnNoteExamAdapter(null, title);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout mSwipeLayout, BaseQuickAdapter adapter) {

        // Tagged with the activity so OkGo can cancel the request by this tag; pageSize is not
        // declared in this class.
        OkGo.<LearnNoteExamEntity>post(httpUrl)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .params("doctorFlow", doctorFlow)
                .params("noteTypeId", noteTypeId)
                .execute(new RecycleViewCallBack<LearnNoteExamEntity>(mSwipeLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<LearnNoteExamEntity> response) {
                        // Hands the callback only the datas list of the parsed body.
                        return response.body().datas;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int setPageTitle() {
        // Returns 0; the visible title is set from the "title" extra in init instead.
        return 0;
    }

    @OnClick({R.id.iv_back, R.id.one_key_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // onBackPressed does not stop this method, so the event below is still posted when
                // isRequest is true.
                onBackPressed();
                if (isRequest) {
                    EventBus.getDefault().post(new MsgEvent("LearnNote"));
                }
                break;
            case R.id.one_key_exam:
                requestExam();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The clicked record is read from the adapter's current data at the given position.
        LearnNoteExamEntity.DatasBean item = (LearnNoteExamEntity.DatasBean) adapter.getData().get(position);
        // Forwards the same doctorFlow, noteTypeId and title so the detail screen works on the
        // same record kind.
        Intent intent = new Intent(this, LearnNoteDescActivity.class);
        intent.putExtra("recordFlow", item.recordFlow);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("noteTypeId", noteTypeId);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    //一键考核
    private void requestExam() {
        // Sends no page or record parameters, only the user, doctor and note type.
        OkGo.<BaseData>post(examUrl).tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", doctorFlow)
                .params("noteTypeId", noteTypeId)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                        // Marked before reloading so a later exit from this screen posts the
                        // "LearnNote" event.
                        isRequest = true;
                        LearnNoteExamActivity.this.onRefresh();
                    }
                });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled here; returning true after finish keeps the
        // default back handling from also running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (isRequest) {
                EventBus.getDefault().post(new MsgEvent("LearnNote"));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
