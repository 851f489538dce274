/*
 * Shows a paged, pull-to-refresh expandable list of records fetched for the current user, with
 * each group being one DoctorListBean and the same set of record types listed as children under
 * every group. onCreateView inflates once, then initData posts a paged request through AQuery, and
 * its callback fills data and recTypeList, sets which pull directions are allowed and notifies
 * MyAdapter. Pulling down reloads page 1, while pulling up fetches the next page and appends it.
 * Tapping a child picks an activity by that record type's id and passes the group's flow values to
 * it in a Bundle.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.main.teacher_new.bean.StuListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the inflated root in view and returns it on later onCreateView calls, so the list, adapter
 * and loaded pages are reused rather than rebuilt.
 */
public class StulistFragment extends BaseFragment {
    private PullToRefreshExpandableListView vListView;
    View view;
    private MyAdapter adapter;

    /**
     * Caches a group row's subviews in the row's tag, so findViewById runs only when a new row is
     * inflated.
     */
    private static class ViewHolder {
        private TextView vName;
        private TextView vScore;
        private TextView vStar;
        private TextView vEnd;
        private ImageView vHead;
        private ImageView vStatues;
    }
    /**
     * The same caching for child rows, holding the type's icon and label.
     */
    private static class ViewChildHolder {
        private ImageView vbl_iv;
        private TextView vbl_tv;
    }
    List<StudentsExpandEntity> listS = new ArrayList<>();
    /**
     * After each successful response every current group is mapped to the one shared recTypeList
     * instance.
     */
    private Map<StuListEntity.DoctorListBean, List<StuListEntity.RecTypeListBean>> child;
    /**
     * Maps a record type id to a drawable resource id, and getChildView falls back to
     * R.drawable.ty for any id not in it.
     */
    private Map<String, Object> picMap;
    /**
     * The child rows shared by all groups, taken whole from the latest successful response and
     * never merged.
     */
    private List<StuListEntity.RecTypeListBean> recTypeList;
    private int pageIndex = 1;//分页获取 页码
    private int pageSize = 10;//分页获取 每页记录数
    AQuery ac;
    /**
     * Group rows in display order, replaced on a reload and appended to on a next-page load.
     */
    private List<StuListEntity.DoctorListBean> data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates the layout and starts loading; later calls return the same
        // view untouched.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_stulist, null);
            ac = new AQuery(getContext());
            // initData runs before initView, but its callback uses vListView and adapter, so it
            // depends on the response arriving after initView has assigned both.
            initData(-1);
            initView();
            setListener();
        }
        return view;
    }
    private class StudentsExpandEntity {
        String typeName;
        int typeId;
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
     * A negative mode reloads from page 1, and any other value loads the next page. The counter
     * moves before the request and is moved back if a next-page request fails, so after pages 1
     * and 2 a failed third load leaves pageIndex at 2.
     */
    private void initData(final int mode) {
        if (mode < 0) {
            this.pageIndex = 1;
        } else {
            this.pageIndex++;
        }
        //初始化小图标
        picMap = new HashMap<>();
        // Rebuilt with the same fixed entries on every request.
        picMap.put("CaseRegistry",R.drawable.newdbl);
        picMap.put("EmergencyCase",R.drawable.mjz56);
        picMap.put("DiseaseRegistry",R.drawable.bz);
        picMap.put("SkillAndOperationRegistry",R.drawable.newss);
        picMap.put("HospitalizationLog",R.drawable.zyz56);
        picMap.put("CampaignNoItemRegistry",R.drawable.hd);
        picMap.put("DOPS",R.drawable.sylc);
        picMap.put("Mini_CEX",R.drawable.symn);
        picMap.put("AfterSummary",R.drawable.ckxj1);
        picMap.put("AfterEvaluation",R.drawable.syck);
        // Request body: the user's flow id from the app, empty studentName and biaoJi filters, and
        // the current paging values.
        Map<String, Object> map = new HashMap<>();
        map.put("userFlow",app.getUserInfoEntity().getUserFlow());
        map.put("studentName","");
        map.put("biaoJi","");
        map.put("pageIndex", this.pageIndex);
        //每页显示10条
        map.put("pageSize", this.pageSize);
        AjaxCallback<StuListEntity> callback = new AjaxCallback<StuListEntity>() {
            @Override
            public void callback(String url, StuListEntity responseData,
                                 AjaxStatus status) {
                // Runs before the status check so the refresh indicator stops on success and
                // failure alike.
                vListView.onRefreshComplete();
                // 请求返回
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    // Success needs a parsed body, HTTP 200 and a resultId of 200. On a reload a
                    // missing doctor list becomes an empty list, which clears the groups, while a
                    // next page appends only when a list is present.
                    if (mode < 0) {
                        data = responseData.getDoctorList() != null ? responseData.getDoctorList()
                                : new ArrayList<StuListEntity.DoctorListBean>();
                    } else {
                        if (responseData.getDoctorList() != null) {
                            data.addAll(responseData.getDoctorList());
                        }
                    }
                    // Children come from whichever response arrived last, so every group, old or
                    // new, shows that response's types.
                    recTypeList = responseData.getRecTypeList();
                    child =  new HashMap<>();
                    for (int i = 0;i<data.size();i++){
                        child.put(data.get(i),recTypeList);
                    }

                    // More pages exist while the total exceeds the rows requested so far. With
                    // dataCount 25 and pageSize 10, page 2 gives 25 > 20 and keeps pull-up on,
                    // while page 3 gives 25 > 30, which is false, and leaves only pull-down.
                    if (responseData.getDataCount() > pageSize * pageIndex) {
                        vListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        vListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Only a failed next-page load rolls the counter back, since a reload has
                    // already set it to 1.
                    if (mode >= 0) {
                        pageIndex--;
                    }
                    // Shows the server's resultType text when a body came back, otherwise a fixed
                    // failure message.
                    if (responseData != null) {
                        Toast.makeText(getActivity(), responseData.getResultType(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "获取数据失败!", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        };
        // Posts the map with a 10-second timeout and parses the reply into StuListEntity, and the
        // callback passes through app.createNoHead before AQuery runs it.
        callback.url("http://training.example/pdapp/res/jszy/teacher/studentList").type(StuListEntity.class).timeout(10000).params(map).method(AQuery.METHOD_POST);
        ac.transformer(t).ajax(app.createNoHead(callback));
    }
    protected void initView() {
        vListView = (PullToRefreshExpandableListView) view.findViewById(R.id.expandlistView);
        vListView.getRefreshableView().setGroupIndicator(null);//清除自带的图标
        adapter = new MyAdapter();
        vListView.getRefreshableView().setAdapter(adapter);
        // Pull-down passes -1 to reload from page 1, and pull-up passes 1 to fetch the next page.
        vListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                initData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                initData(1);
            }
        });
        //组件点击事件
        vListView.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // groupPosition indexes data and childPosition indexes recTypeList, matching the
            // adapter's groups and children. The tapped type's id is compared against a fixed set
            // of ids, only one branch can match, and an id outside the set opens nothing.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The first six types all open RecDataListActivity with the group's docFlow,
                // resultFlow and processFlow, an empty biaoJi, and the type id as recType.
                if (recTypeList.get(childPosition).getId().equals("CaseRegistry")) {
                    Intent i = new Intent(getActivity(), RecDataListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("docFlow",data.get(groupPosition).getDoctorFlow());
                    b.putString("resultFlow",data.get(groupPosition).getResultFlow());
                    b.putString("processFlow",data.get(groupPosition).getProcessFlow());
                    b.putString("recType","CaseRegistry");
                    b.putString("biaoJi","");
                    i.putExtras(b);
                    startActivity(i);
                }
                if (recTypeList.get(childPosition).getId().equals("EmergencyCase")) {
                    Intent i = new Intent(getActivity(), RecDataListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("docFlow",data.get(groupPosition).getDoctorFlow());
                    b.putString("resultFlow",data.get(groupPosition).getResultFlow());
                    b.putString("processFlow",data.get(groupPosition).getProcessFlow());
                    b.putString("biaoJi","");
                    b.putString("recType","EmergencyCase");
                    i.putExtras(b);
                    startActivity(i);
                }
                if (recTypeList.get(childPosition).getId().equals("DiseaseRegistry")) {
                    Intent i = new Intent(getActivity(), RecDataListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("docFlow",data.get(groupPosition).getDoctorFlow());
                    b.putString("resultFlow",data.get(groupPosition).getResultFlow());
                    b.putString("biaoJi","");
                    b.putString("processFlow",data.get(groupPosition).getProcessFlow());
                    b.putString("recType","DiseaseRegistry");
                    i.putExtras(b);
                    startActivity(i);
                }
                if (recTypeList.get(childPosition).getId().equals("SkillAndOperationRegistry")) {
                    Intent i = new Intent(getActivity(), RecDataListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("docFlow",data.get(groupPosition).getDoctorFlow());
                    b.putString("biaoJi","");
                    b.putString("resultFlow",data.get(groupPosition).getResultFlow());
                    b.putString("processFlow",data.get(groupPosition).getProcessFlow());
                    b.putString("recType","SkillAndOperationRegistry");
                    i.putExtras(b);
                    startActivity(i);
                }
                if (recTypeList.get(childPosition).getId().equals("HospitalizationLog")) {
                    Intent i = new Intent(getActivity(), RecDataListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("docFlow",data.get(groupPosition).getDoctorFlow());
                    b.putString("resultFlow",data.get(groupPosition).getResultFlow());
                    b.putString("processFlow",data.get(groupPosition).getProcessFlow());
                    b.putString("recType","HospitalizationLog");
                    b.putString("biaoJi","");
                    i.putExtras(b);
                    startActivity(i);
                }
                if (recTypeList.get(childPosition).getId().equals("CampaignNoItemRegistry")) {

                    Intent i = new Intent(getActivity(), RecDataListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("docFlow",data.get(groupPosition).getDoctorFlow());
                    b.putString("resultFlow",data.get(groupPosition).getResultFlow());
                    b.putString("processFlow",data.get(groupPosition).getProcessFlow());
                    b.putString("recType","CampaignNoItemRegistry");
                    b.putString("biaoJi","");
                    i.putExtras(b);
                    startActivity(i);
                }
                // DOPS, Mini_CEX and AfterEvaluation each open their own activity with resultFlow
                // and the group's record id for that type as recFlow, leaving out docFlow and
                // processFlow.
                if (recTypeList.get(childPosition).getId().equals("DOPS")) {
                    Intent i = new Intent(getActivity(), ClinicActivity.class);
                    Bundle b = new Bundle();
                    b.putString("resultFlow",data.get(groupPosition).getResultFlow());
                    b.putString("recType","DOPS");
                    b.putString("recFlow",data.get(groupPosition).getDopsRecFlow());
                    i.putExtras(b);
                    startActivity(i);
                }
                if (recTypeList.get(childPosition).getId().equals("Mini_CEX")) {
                    Intent i = new Intent(getActivity(), MiniActivity.class);
                    Bundle b = new Bundle();
                    b.putString("resultFlow",data.get(groupPosition).getResultFlow());
                    b.putString("recType","Mini_CEX");
                    b.putString("recFlow",data.get(groupPosition).getMiniCexRecFlow());
                    i.putExtras(b);
                    startActivity(i);
                }
                if (recTypeList.get(childPosition).getId().equals("AfterSummary")) {
                    // When the summary status id is notSumbit, a toast is shown and the early
                    // return keeps the activity from opening, so it opens for any other status and
                    // that status is passed on in the Bundle.
                    if(data.get(groupPosition).getAfterSumStatusId().equals("notSumbit")){
                        Toast.makeText(getContext(),"学生还未填写出科小结!",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    Intent i = new Intent(getActivity(), NewXJActitity.class);
                    Bundle b = new Bundle();
                    b.putString("resultFlow",data.get(groupPosition).getResultFlow());
                    b.putString("recType","AfterSummary");
                    b.putString("recFlow",data.get(groupPosition).getAfterSumRecFlow());
                    b.putString("afterSumStatusId",data.get(groupPosition).getAfterSumStatusId());
                    i.putExtras(b);
                    startActivity(i);
                }
                if (recTypeList.get(childPosition).getId().equals("AfterEvaluation")) {
                    Intent i = new Intent(getActivity(), CKFormActivity.class);
                    Bundle b = new Bundle();
                    b.putString("resultFlow",data.get(groupPosition).getResultFlow());
                    b.putString("recType","AfterEvaluation");
                    b.putString("recFlow",data.get(groupPosition).getAfterEvaRecFlow());
                    i.putExtras(b);
                    startActivity(i);
                }
                // Every path returns false, so the tap is reported to the list as not consumed.
                return false;
            }

        });
    }
    //设置监听事件
    protected void setListener() {

    }
    //适配器
    public class MyAdapter extends BaseExpandableListAdapter {
        /**
         * Reads the fragment's data and recTypeList directly rather than copying them, so
         * notifyDataSetChanged has to follow each change to either list. getGroup returns the raw
         * DoctorListBean at that position.
         */
        @Override
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child and group ids are simply their positions.
            return childPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return recTypeList.get(childPosition);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Ignores groupPosition, because every group has the same children, one per entry in
         * recTypeList.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return recTypeList.size();
        }

        @Override
        public int getGroupCount() {
            // A successful response may carry no doctor list, which leaves data empty; a null
            // list also counts as zero groups.
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated and its holder filled and stored in the tag, while a
            // recycled row reuses the holder from its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.studentsexpand_item, null);
                holder.vName = (TextView) convertView.findViewById(R.id.name_tv);
                holder.vScore = (TextView) convertView.findViewById(R.id.score_tv);
                holder.vStar = (TextView) convertView.findViewById(R.id.start_date_tv);
                holder.vEnd = (TextView) convertView.findViewById(R.id.end_date_tv);
                holder.vHead = (ImageView)convertView.findViewById(R.id.head_iv);
                holder.vStatues= (ImageView)convertView.findViewById(R.id.state_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field is rebound on each call, because a recycled row still shows the previous
            // group's values.
            holder.vName.setText(data.get(groupPosition).getDoctorName());
            holder.vStar.setText("开始时间："+data.get(groupPosition).getSchStartDate());
            holder.vEnd.setText("结束时间："+data.get(groupPosition).getSchEndDate());
            holder.vScore.setText("考核分数："+data.get(groupPosition).getScore());
            // Cleared first, so a status other than the three below shows no icon.
            holder.vStatues.setImageDrawable(null);
            // getStatusDesc gives one value, so at most one of these three comparisons sets an
            // icon.
            if ( data.get(groupPosition).getStatusDesc().equals("轮转中")) {
                holder.vStatues.setImageResource(R.drawable.lunzhuang);
            }
            if ( data.get(groupPosition).getStatusDesc().equals("已出科")) {
                holder.vStatues.setImageResource(R.drawable.chuk);
            }
            if ( data.get(groupPosition).getStatusDesc().equals("未入科")) {
                holder.vStatues.setImageResource(R.drawable.wrk);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewChildHolder holder;
            if (convertView == null) {
                holder = new ViewChildHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.studentchild_item, null);
                holder.vbl_tv = (TextView) convertView.findViewById(R.id.bl_tv);
                holder.vbl_iv = (ImageView) convertView.findViewById(R.id.bl_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewChildHolder) convertView.getTag();
            }
            // The label comes from the type's name, the same for every group.
            holder.vbl_tv.setText(recTypeList.get(childPosition).getName().toString());
            // Icon lookup by type id: a mapped id such as DOPS gets its drawable, and an id
            // missing from picMap gets R.drawable.ty.
            if (picMap.containsKey(recTypeList.get(childPosition).getId())) {
                holder.vbl_iv.setImageResource((Integer) picMap.get(recTypeList.get(childPosition).getId()));
            }else {
                holder.vbl_iv.setImageResource(R.drawable.ty);
            }
            return convertView;
        }
    }
}
