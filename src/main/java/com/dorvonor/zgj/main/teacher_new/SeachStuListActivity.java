/*
 * Shows a paged, pull-to-refresh expandable list of the students that match a name passed in the
 * launching intent. Each student is a group, and its children are the record types that apply to
 * that student. initData posts userFlow, studentName, pageIndex and pageSize. On success it
 * replaces or extends data, rebuilds the child map from the server's record-type list, and sets
 * the pull mode by comparing dataCount with the rows requested so far. MyAdapter reads data, child
 * and picMap straight from the activity, so the callback fills them before calling
 * notifyDataSetChanged. Tapping a child branches on its record type id to one of several screens
 * and passes that student's flow identifiers in a Bundle.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.main.teacher_new.bean.StuListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教师搜索学员列表
 */
public class SeachStuListActivity extends BaseActivity{
    /**
     * This is a pull-to-refresh wrapper. Its inner ExpandableListView holds the adapter, and its
     * mode decides whether pulling up to fetch the next page is offered.
     */
    private PullToRefreshExpandableListView vListView;
    private MyAdapter adapter;
    private TextView tv;
    List<StudentsExpandEntity> listS = new ArrayList<>();
    /**
     * This is the 1-based page number sent with each request. It is reset to 1 on refresh and
     * raised by one for the next page. onError lowers it again when a next-page request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * These are the groups in display order, and every group position the adapter and click
     * listener receive is an index into this list. A refresh replaces the list, and loading more
     * appends to it.
     */
    private List<StuListEntity.DoctorListBean> data = new ArrayList<>();
    /**
     * The map is keyed by the same bean objects held in data and is rebuilt as a whole on every
     * successful response. A student whose recTypeId matches none of the four handled values gets
     * no entry, and getChildrenCount reports 0 children for that student.
     */
    private Map<StuListEntity.DoctorListBean, List<StuListEntity.RecTypeListBean>> child;
    /**
     * This is the full record-type list from the latest response. It is given to students whose
     * recTypeId names both monthly forms or is empty.
     */
    private List<StuListEntity.RecTypeListBean> recTypeList;
    /**
     * This copy of recTypeList leaves out MonthlyAssessment_inpatientArea.
     */
    private List<StuListEntity.RecTypeListBean> clinicList;
    /**
     * This copy of recTypeList leaves out MonthlyAssessment_clinic.
     */
    private List<StuListEntity.RecTypeListBean> inpatientArea;
    /**
     * The map goes from a record type id to a drawable resource id. Values are stored as Object,
     * and getChildView casts them back to Integer.
     */
    private HashMap<Object, Object> picMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seachstulist);
        // initview must run first because the request callbacks use vListView and adapter.
        initview();
        // A negative mode requests the first page.
        initData(-1);
    }

    /**
     * 获取数据
     */

    private void initData(final int mode) {

        // A negative mode means refresh, and any other value means the next page. For example,
        // with two pages loaded pageIndex is 2, and a pull-up sends 3.
        if(mode < 0){
            pageIndex = 1;
        }else{
            pageIndex++;
        }
        //根据记录类型获取对应图片
        picMap = new HashMap<>();
        picMap.put("CaseRegistry", R.drawable.newdbl);//病例实例
        picMap.put("EmergencyCase", R.drawable.mjz56);//急诊病例
        picMap.put("DiseaseRegistry", R.drawable.bz);//专科报告
        picMap.put("SkillAndOperationRegistry", R.drawable.newss);//手术
        picMap.put("HospitalizationLog", R.drawable.zyz56);//住院病例
        picMap.put("CampaignNoItemRegistry", R.drawable.hd);//活动登记表
        picMap.put("DOPS", R.drawable.sylc);//医生操作评估
        picMap.put("Mini_CEX", R.drawable.symn);//mini_cex
        picMap.put("AfterSummary", R.drawable.ckxj1);//出科小结
        picMap.put("AfterEvaluation", R.drawable.syck);//对科室评估
        picMap.put("MonthlyAssessment_inpatientArea", R.drawable.yudukaohe);//月度考核表（病区）
        picMap.put("MonthlyAssessment_clinic", R.drawable.yudukaohe);//月度考核表（门诊）

        // The search term comes from the "stuName" extra of the intent that started this screen.
        String stuName=getIntent().getStringExtra("stuName");
        HttpParams params = new HttpParams();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());//手机端用户流水
        params.put("studentName", stuName);//学生名称
        // biaoJi is sent as an empty string, and every RecDataListActivity launch below passes the
        // same empty string.
        params.put("biaoJi","");
        params.put("pageIndex", pageIndex);//当前页码
        params.put("pageSize",pageSize);
        // The request is tagged with this activity so that OkGo can find it by tag.
        OkGo.<StuListEntity>post("https://app-server.example:8000/jszyapp/res/jszy/teacher/studentList")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<StuListEntity>() {
                    @Override
                    public void onSuccess(Response<StuListEntity> response) {
                        StuListEntity entity = response.body();
                        //获取学生列表
                        if (mode < 0) {
                            // On refresh the server list replaces the old one. A null list becomes
                            // an empty one so that later size() and addAll calls have a list to
                            // work on.
                            data = entity.getDoctorList();
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                        } else {
                            // Loading more appends the new page after the groups already shown.
                            data.addAll(entity.getDoctorList());
                        }

                        // The record-type list is taken again from every response, whether it is a
                        // refresh or a next page.
                        recTypeList = entity.getRecTypeList();//记录类型
                        clinicList = new ArrayList<>();
                        inpatientArea = new ArrayList<>();
                        //把recTypeList根据科室类型分到门诊和病区两个清单列表中
                        for(StuListEntity.RecTypeListBean recType : recTypeList){
                            if(!"MonthlyAssessment_clinic".equals(recType.getId())){//非门诊
                                inpatientArea.add(recType);
                            }
                            if(!"MonthlyAssessment_inpatientArea".equals(recType.getId())){//非病区
                                clinicList.add(recType);
                            }
                        }
                        // The map is built fresh, so the loop covers every student in data,
                        // including those from earlier pages, and each one is assigned the lists
                        // from this response.
                        child = new HashMap<>();
                        for(int i = 0;i < data.size();i++){
                            // recTypeId is matched as an exact string. A student with only the
                            // clinic form sees clinicList, one with only the inpatient form sees
                            // inpatientArea, and the comma-joined value or an empty value sees
                            // recTypeList.
                            if("MonthlyAssessment_clinic".equals(data.get(i).getRecTypeId())){//门诊 recTypeId = MonthlyAssessment_clinic
                                child.put(data.get(i),clinicList);
                            }
                            if("MonthlyAssessment_inpatientArea".equals(data.get(i).getRecTypeId())){//病区 recTypeId = MonthlyAssessment_inpatientArea
                                child.put(data.get(i),inpatientArea);
                            }
                            if("MonthlyAssessment_clinic,MonthlyAssessment_inpatientArea".equals(data.get(i).getRecTypeId())){//两种 recTypeId = MonthlyAssessment_clinic,MonthlyAssessment_inpatientArea
                                child.put(data.get(i),recTypeList);
                            }
                            if("".equals(data.get(i).getRecTypeId())){//空
                                child.put(data.get(i),recTypeList);
                            }
                        }
                        //分页判断是否还有数据
                        if(entity.getDataCount() > ((pageSize) * pageIndex)){
                            vListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }else{
                            vListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }


                        // The adapter is notified only after both data and child are updated,
                        // because its group and child callbacks read both.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<StuListEntity> response) {
                        super.onError(response);
                        // A failed next-page request moves pageIndex back so the same page is asked
                        // for again.
                        if (mode >= 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after either success or error and closes the refresh
                        // indicator that the pull started.
                        vListView.onRefreshComplete();
                    }
                });
    }

    private void initview() {
        tv = findViewById(R.id.title);
        tv.setText("搜索学员列表");
        vListView = findViewById(R.id.expandlistView);
        // The inner ExpandableListView is the view that actually holds the adapter and the click
        // listener.
        ExpandableListView mExpandableLV = vListView.getRefreshableView();
        mExpandableLV.setGroupIndicator(null); // 隐藏自带箭头
        adapter = new MyAdapter();
        vListView.getRefreshableView().setAdapter(adapter);
        vListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pulling down reloads from page 1.
                initData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pulling up fetches the page after pageIndex.
                initData(1);
            }
        });

        vListView.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                //记录完成情况(病例实例)
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("CaseRegistry")) {
                    // This and the next five record types open RecDataListActivity with the
                    // doctor, result and process flows plus the recType string. Only the recType
                    // value differs between them.
                    Intent it = new Intent(SeachStuListActivity.this, RecDataListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());//医师流水号
                    bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                    bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());//流程流水号
                    bundle.putString("recType", "CaseRegistry");//病例实例 CaseRegistry
                    bundle.putString("biaoJi", "");
                    it.putExtras(bundle);
                    startActivity(it);
                }
                //记录完成情况(急诊病例)
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("EmergencyCase")) {
                    Intent it = new Intent(SeachStuListActivity.this, RecDataListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());//医师流水号
                    bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                    bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());//流程流水号
                    bundle.putString("biaoJi","");
                    bundle.putString("recType", "EmergencyCase");//急诊病例EmergencyCase
                    it.putExtras(bundle);
                    startActivity(it);
                }
                //记录完成情况(专科报告)
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("DiseaseRegistry")) {
                    Intent it = new Intent(SeachStuListActivity.this, RecDataListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());//医师流水号
                    bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                    bundle.putString("biaoJi","");
                    bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());//流程流水号
                    bundle.putString("recType", "DiseaseRegistry");//专科报告DiseaseRegistry
                    it.putExtras(bundle);
                    startActivity(it);
                }
                //记录完成情况(手术)
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("SkillAndOperationRegistry")) {
                    Intent it = new Intent(SeachStuListActivity.this, RecDataListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());//医师流水号
                    bundle.putString("biaoJi","");
                    bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                    bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());//流程流水号
                    bundle.putString("recType", "SkillAndOperationRegistry");//手术SkillAndOperationRegistry
                    it.putExtras(bundle);
                    startActivity(it);
                }
                //记录完成情况(住院病例)
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("HospitalizationLog")) {
                    Intent it = new Intent(SeachStuListActivity.this, RecDataListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());//医师流水号
                    bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                    bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());//流程流水号
                    bundle.putString("recType", "HospitalizationLog");//住院病例HospitalizationLog
                    bundle.putString("biaoJi","");
                    it.putExtras(bundle);
                    startActivity(it);
                }
                //记录完成情况(活动登记表)
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("CampaignNoItemRegistry")) {
                    Intent it = new Intent(SeachStuListActivity.this, RecDataListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());//医师流水号
                    bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                    bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());//流程流水号
                    bundle.putString("recType", "CampaignNoItemRegistry");//活动登记表CampaignNoItemRegistry
                    bundle.putString("biaoJi","");
                    it.putExtras(bundle);
                    startActivity(it);
                }
                //记录完成情况(医生操作评估)
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("DOPS")) {
                    // DOPS opens ClinicActivity and passes the student's DOPS-specific recFlow
                    // instead of the doctor and process flows.
                    Intent it = new Intent(SeachStuListActivity.this, ClinicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                    bundle.putString("recType", "DOPS");//医生操作评估dops
                    bundle.putString("recFlow", data.get(groupPosition).getDopsRecFlow());//记录流水号
                    it.putExtras(bundle);
                    startActivity(it);
                }
                //记录完成情况(mini_cex)
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("Mini_CEX")) {
                    // Mini_CEX opens MiniActivity with the student's mini-CEX recFlow.
                    Intent it = new Intent(SeachStuListActivity.this, MiniActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                    bundle.putString("recType", "Mini_CEX");
                    bundle.putString("recFlow", data.get(groupPosition).getMiniCexRecFlow());//记录流水号
                    it.putExtras(bundle);
                    startActivity(it);
                }
                //记录完成情况（出科小结）
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("AfterSummary")) {
                    // When the summary status is "notSumbit", spelled as the code compares it, a
                    // toast is shown and nothing opens. Any other status opens NewXJActitity and
                    // passes the status along.
                    if(data.get(groupPosition).getAfterSumStatusId().equals("notSumbit")){
                        Toast.makeText(SeachStuListActivity.this, "学生还未填写出科小结!", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent it = new Intent(SeachStuListActivity.this, NewXJActitity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                        bundle.putString("recType", "AfterSummary");
                        bundle.putString("recFlow", data.get(groupPosition).getAfterSumRecFlow());//记录流水号
                        bundle.putString("afterSumStatusId", data.get(groupPosition).getAfterSumStatusId());
                        it.putExtras(bundle);
                        startActivity(it);
                    }
                }
                //记录完成情况（对科室评估）
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("AfterEvaluation")) {
                    // The evaluation and both monthly forms share CKFormActivity and are told
                    // apart by the title, recType and their own recFlow.
                    Intent it = new Intent(SeachStuListActivity.this, CKFormActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                    bundle.putString("title", "出科考核表");
                    bundle.putString("recType", "AfterEvaluation");
                    bundle.putString("recFlow", data.get(groupPosition).getAfterEvaRecFlow());//记录流水号
                    it.putExtras(bundle);
                    startActivity(it);
                }

                //记录完成情况(月度考核表(门诊))
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("MonthlyAssessment_clinic")) {
                    Intent it = new Intent(SeachStuListActivity.this, CKFormActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "月度考核表（门诊或医技）");
                    bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                    bundle.putString("recType", "MonthlyAssessment_clinic");
                    bundle.putString("recFlow", data.get(groupPosition).getClinicRecFlow());//记录流水号
                    it.putExtras(bundle);
                    startActivity(it);
                }
                //记录完成情况(月度考核表(病区))
                if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("MonthlyAssessment_inpatientArea")) {
                    Intent it = new Intent(SeachStuListActivity.this, CKFormActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "月度考核表（病区）");
                    bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());//记录流水号
                    bundle.putString("recType", "MonthlyAssessment_inpatientArea");
                    bundle.putString("recFlow", data.get(groupPosition).getInpatientAreaRecFlow());//记录流水号
                    it.putExtras(bundle);
                    startActivity(it);
                }
                // Returning false tells ExpandableListView that this listener did not consume the
                // click.
                return false;
            }
        });
    }

    /**
     * The adapter keeps no copies. Every call reads the activity's current data, child and picMap,
     * so notifyDataSetChanged is enough to redraw after a response.
     */
    public class MyAdapter extends BaseExpandableListAdapter {

        //一级，group的数据
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        //获取一级item的ID
        public long getGroupId(int groupPosition) {
            // Positions are used directly as ids.
            return groupPosition;
        }
        //获取二级item的ID
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }


        //二级item的数据
        public Object getChild(int groupPosition, int childPosition) {
            // The position is resolved to the student's bean first, and then indexed into the
            // record-type list shared by every student mapped to it.
            return child.get(data.get(groupPosition)).get(childPosition);
        }
        //每个二级列表的数据个数
        public int getChildrenCount(int groupPosition) {
            List<StuListEntity.RecTypeListBean> list = child.get(data.get(groupPosition));
            // A student with no map entry counts as having no children. Before the first response
            // data is empty, so no group exists that would look up child while it is still null.
            return list == null ? 0 : list.size();
        }
        //一级列表的数据个数
        public int getGroupCount() {
            // A null data list shows as zero groups.
            return data == null ? 0 : data.size();
        }

        //一级view
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when there is no recycled view. Its views are cached in the
            // tag so that reused rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SeachStuListActivity.this).inflate(R.layout.studentsexpand_item, null);
                holder.vName = (TextView)convertView.findViewById(R.id.name_tv);
                holder.vScore = (TextView)convertView.findViewById(R.id.score_tv);
                holder.vStar = (TextView)convertView.findViewById(R.id.start_date_tv);
                holder.vEnd = (TextView)convertView.findViewById(R.id.end_date_tv);
                holder.vHead = (TextView)convertView.findViewById(R.id.head_iv);
                holder.vStatues = (ImageView)convertView.findViewById(R.id.state_iv);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // All fields are set on every call, so a recycled row shows nothing left over from the
            // student it showed before.
            holder.vName.setText(data.get(groupPosition).getDoctorName());
            holder.vStar.setText("开始时间：" + data.get(groupPosition).getSchStartDate());
            holder.vEnd.setText("结束时间：" + data.get(groupPosition).getSchEndDate());
            holder.vScore.setText("考核分数：" + data.get(groupPosition).getScore());
            //根据状态描述显示状态图标
            if("轮转中".equals(data.get(groupPosition).getStatusDesc())){
                holder.vStatues.setImageResource(R.drawable.lunzhuang);
            }else if ("已出科".equals(data.get(groupPosition).getStatusDesc())){
                holder.vStatues.setImageResource(R.drawable.chuk);
            }else if("未入科".equals(data.get(groupPosition).getStatusDesc())){
                holder.vStatues.setImageResource(R.drawable.wrk);
            }else{
                // An unknown status clears the image so a recycled row does not keep another
                // student's icon.
                holder.vStatues.setImageDrawable(null);
            }
            // vHead is a TextView that shows the doctor type name.
            holder.vHead.setText(data.get(groupPosition).getDoctorTypeName());
            return convertView;
        }

        //二级view
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewChildHolder holder;
            if (convertView == null) {
                holder = new ViewChildHolder();
                convertView = LayoutInflater.from(SeachStuListActivity.this).inflate(R.layout.studentchild_item, null);
                holder.vbl_tv = (TextView) convertView.findViewById(R.id.bl_tv);
                holder.vbl_iv = (ImageView) convertView.findViewById(R.id.bl_iv);

                convertView.setTag(holder);
            }else{
                holder = (ViewChildHolder) convertView.getTag();
            }
            // The child label is the record type's name. The id only chooses the icon and the
            // click target.
            holder.vbl_tv.setText(child.get(data.get(groupPosition)).get(childPosition).getName());
            //根据记录类型获取对应图片，未知类型用默认图片
            if(picMap.containsKey(child.get(data.get(groupPosition)).get(childPosition).getId())){
                holder.vbl_iv.setImageResource((Integer)picMap.get(child.get(data.get(groupPosition)).get(childPosition).getId()));
            }
            else {
                    holder.vbl_iv.setImageResource(R.drawable.ty);
            }
            return convertView;
        }

        /**
         * Children must be selectable for the OnChildClickListener in initview to receive taps.
         */
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public boolean hasStableIds() {
            return true;
        }
    }

    /**
     * Holds an int id and a name. getName and setName read and write typeName, and getId and setId
     * read and write typeId.
     */
    private class StudentsExpandEntity{
        int typeId;
        String typeName;

        public String getName() {
            return typeName;
        }
        public void setName(String name) {
            this.typeName = name;
        }
        public int getId() {
            return typeId;
        }
        public void setId(int id) {
            this.typeId = id;
        }
    }

    /**
     * These cached view references for a group row are stored in the row's tag by getGroupView.
     */
    private static class ViewHolder {
        private TextView vName;
        private TextView vScore;
        private TextView vStar;
        private TextView vEnd;
        private ImageView vStatues;
        private TextView vHead;
    }

    /**
     * These cached label and icon views for a child row are stored in the row's tag by
     * getChildView.
     */
    private static class ViewChildHolder {
        private TextView vbl_tv;
        private ImageView vbl_iv;
    }
}
