/*
 * Displays a paged, pull-to-refresh list of standard departments, each row carrying a nested list
 * of its scheduled sub-departments, and opens ChargeActivity to add or edit a schedule entry.
 * onActivityCreated wires up the list and loads page 1, and onResume loads page 1 again, so the
 * list reloads whenever the fragment returns, including after ChargeActivity closes. getData
 * replaces or appends to depts and sets the allowed pull directions. MyAdapter builds one
 * ChildAdapter per parent row. The root view is inflated once and kept in v, while ButterKnife
 * rebinds listView on every onCreateView.
 */
package com.dorvonor.zgj.fragment.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.AlignTextUtil;
import com.dorvonor.zgj.app.util.MyListView;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.StandardDeptData;
import com.dorvonor.zgj.main.student.ChargeActivity;

import java.util.List;

public class DeptFragment_lunzhuanfangan extends BaseFragment {
    PullToRefreshListView listView;
    Unbinder unbinder;
    private Integer pageSize = 10;
    private Integer pageIndex = 1;
    private ListView actualListView;
    private MyAdapter adapter;
    /**
     * Rows for MyAdapter. The field is null until the first successful response, and the adapter
     * treats null as zero rows.
     */
    private List<StandardDeptData.StandardDeptBean> depts;
    /**
     * Cached root view, returned by later onCreateView calls instead of inflating again.
     */
    private View v;
    /**
     * Request codes passed to startActivityForResult: REQUEST_ADDDEPT comes from a parent row's
     * add icon, and REQUEST_EDITDEPT from a tapped child row.
     */
    private static final int REQUEST_ADDDEPT = 6666;
    private static final int REQUEST_EDITDEPT = 8888;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_dept, container, false);
        }
        // Binding runs every time, even with a cached view, because onDestroyView unbinds and
        // clears listView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getData(-1);
    }

    /**
     * A negative mode requests page 1 and replaces depts; any other value requests the next page
     * and appends it. The searchData parameter is always sent empty here, so no filter is applied.
     */
    public void getData(final int mode) {
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String searchData = "";
        String url = String.format("https://apps.zgj.example:8000/jszyapp/res/jszy/student/standardDeptList?userFlow=%s&searchData=%s&pageIndex=%s&pageSize=%s", app.getUserInfoEntity().getUserFlow()
                , searchData, String.valueOf(pageIndex), String.valueOf(pageSize));
        OkGo.<StandardDeptData>get(url)
                .tag(this)
                .execute(new SimpleJsonCallBack<StandardDeptData>() {
                    @Override
                    public void onSuccess(Response<StandardDeptData> response) {
                        StandardDeptData data = response.body();
                        if (mode < 0) {
                            depts = data.getDepts();
                        } else {
                            depts.addAll(data.getDepts());
                        }
                        // With pageSize 10 and pageIndex 1, a dataCount of 15 enables pull-up for
                        // page 2, while 10 or fewer leaves pull-down only.
                        if (data.getDataCount().intValue() > pageSize * pageIndex) {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<StandardDeptData> response) {
                        super.onError(response);
                        // Only a failed load-more rolls pageIndex back, so the next pull-up
                        // retries the same page.
                        if (mode >= 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh indicator whether the request succeeded or failed.
                        listView.onRefreshComplete();
                    }
                });
    }

    private void initView() {
        actualListView = listView.getRefreshableView();
        // A new adapter is made on each view creation and reads the same depts field.
        adapter = new MyAdapter();
        actualListView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(1);
            }
        });
        // The ListView shows this view while the adapter reports zero rows.
        actualListView.setEmptyView(View.inflate(getActivity(), R.layout.empty_view, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onActivityCreated on first display and again on each return, such as after
        // ChargeActivity closes, so changes made there are fetched.
        getData(-1);
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return depts == null ? 0 : depts.size();
        }

        @Override
        public Object getItem(int position) {
            return depts == null ? null : depts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Binds a parent row: its name, scheduled months, add icon and a freshly built
         * ChildAdapter for that department's schedule entries. Listeners are set on every call, so
         * a recycled row always acts on the bean at its current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_lunzhuanfangan, null);
                holder.childlv = (MyListView) convertView.findViewById(R.id.childlv);
                holder.deptName = (TextView) convertView.findViewById(R.id.tv_deptname);
                holder.deptTime = (TextView) convertView.findViewById(R.id.tv_depttime);
                holder.add = (ImageView) convertView.findViewById(R.id.tv_adddept);
                convertView.setTag(holder);
            }
            final StandardDeptData.StandardDeptBean standardDeptBean = depts.get(position);
            ChildAdapter adapter;
            holder = (ViewHolder) convertView.getTag();
            holder.deptName.setText(standardDeptBean.getStandardDeptName());
            holder.deptTime.setText("轮转时间：" + standardDeptBean.getSchMonth() + "个月");
            // The add icon appears only when the app's manual rotation flag is exactly "Y"; any
            // other value, including null, hides it.
            holder.add.setVisibility("Y".equals(app.getManualRotationFlag()) ? View.VISIBLE : View.GONE);
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ChargeActivity.class);
                    Bundle bundle = new Bundle();
                    // The add path carries only the standard department's name, flow and id, with
                    // no schedule fields.
                    bundle.putString("standardDeptName", standardDeptBean.getStandardDeptName());
                    bundle.putString("standardDeptFlow", standardDeptBean.getStandardDeptFlow());
                    bundle.putString("standardDeptId", standardDeptBean.getStandardDeptId());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_ADDDEPT);
                }
            });
            // A new child adapter is built on each bind around the bean's schdepts list; a null
            // list shows no child rows.
            adapter = new ChildAdapter(standardDeptBean.getSchdepts());
            holder.childlv.setAdapter(adapter);
            holder.childlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                    // positions indexes the child list of the bean captured for this parent row,
                    // which matches what ChildAdapter displayed.
                    StandardDeptData.StandardDeptBean.SchdeptsBean schdeptsBean = standardDeptBean.getSchdepts().get(positions);
                    String deptFlow = schdeptsBean.getDeptFlow();
                    String deptName = schdeptsBean.getDeptName();
                    String standardDeptName = schdeptsBean.getStandardDeptName();
                    String standardDeptFlow = schdeptsBean.getStandardDeptFlow();
                    String teacherName = schdeptsBean.getTeacherName();
                    String teacherFlow = schdeptsBean.getTeacherFlow();
                    String deptHeadName = schdeptsBean.getDeptHeadName();
                    String deptHeadFlow = schdeptsBean.getDeptHeadFlow();
                    String schStartDate = schdeptsBean.getSchStartDate();
                    String schEndDate = schdeptsBean.getSchEndDate();
                    String schDeptName = schdeptsBean.getSchDeptName();
                    String schDeptFlow = schdeptsBean.getSchDeptFlow();
                    Bundle bundle = new Bundle();
                    bundle.putString("deptFlow", deptFlow);
                    bundle.putString("deptName", deptName);
                    bundle.putString("standardDeptName", standardDeptName);
                    bundle.putString("standardDeptFlow", standardDeptFlow);
                    // standardDeptId is taken from the parent bean, while the other fields come
                    // from the tapped schedule entry.
                    bundle.putString("standardDeptId", standardDeptBean.getStandardDeptId());
                    bundle.putString("schDeptName", schDeptName);
                    bundle.putString("schDeptFlow", schDeptFlow);
                    bundle.putString("teacherName", teacherName);
                    bundle.putString("teacherFlow", teacherFlow);
                    bundle.putString("deptHeadName", deptHeadName);
                    bundle.putString("deptHeadFlow", deptHeadFlow);
                    bundle.putString("schStartDate", schStartDate);
                    bundle.putString("schEndDate", schEndDate);
                    // isEdit is passed as the string "true". isExternal is true only for "Y", and
                    // isOut is true only when statusId is "Exited".
                    bundle.putString("isEdit", "true");
                    bundle.putBoolean("isExternal", "Y".equals(schdeptsBean.getIsExternal()));
                    bundle.putBoolean("isOut", "Exited".equals(schdeptsBean.getStatusId()));
                    Intent intent = new Intent(getActivity(), ChargeActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_EDITDEPT);
                }
            });
            return convertView;
        }
    }

    /**
     * Shared holder type. Parent rows fill deptName, deptTime, add and childlv; child rows fill
     * the status icon, time, sub-department, teacher, head and ratio fields.
     */
    private static class ViewHolder {
        TextView deptName;
        TextView deptTime;
        ImageView add;
        MyListView childlv;
        ImageView ivstasus;
        TextView lunzhuanTime;
        TextView childDeptName;
        TextView tvTeacherName;
        TextView zhurenName;
        TextView bili;
    }

    /**
     * Adapter for one parent row's schedule entries. It keeps the list it was given and reads it
     * on each call.
     */
    private class ChildAdapter extends BaseAdapter {

        List<StandardDeptData.StandardDeptBean.SchdeptsBean> schdepts;

        public ChildAdapter(List<StandardDeptData.StandardDeptBean.SchdeptsBean> schdepts) {
            this.schdepts = schdepts;
        }

        @Override
        public int getCount() {
            return schdepts == null ? 0 : schdepts.size();
        }

        @Override
        public Object getItem(int position) {
            return schdepts == null ? null : schdepts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated and its views are looked up once; recycled rows reuse the
            // holder from their tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_deptchildlv, null);
                holder.childDeptName = (TextView) convertView.findViewById(R.id.tv_childdeptname);
                holder.ivstasus = (ImageView) convertView.findViewById(R.id.lv_stasus);
                holder.tvTeacherName = (TextView) convertView.findViewById(R.id.teacher_name);
                holder.zhurenName = (TextView) convertView.findViewById(R.id.zhuren_name);
                holder.lunzhuanTime = (TextView) convertView.findViewById(R.id.lunzhauntime);
                holder.bili = (TextView) convertView.findViewById(R.id.bili);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            StandardDeptData.StandardDeptBean.SchdeptsBean schdeptsBean = schdepts.get(position);
            holder.childDeptName.setText(schdeptsBean.getSchDeptName());
            holder.tvTeacherName.setText("带教老师：" + schdeptsBean.getTeacherName());
            holder.zhurenName.setText(AlignTextUtil.alignStrWithColon("科主任", 4, schdeptsBean.getDeptHeadName()));
            holder.bili.setText("完成比例：" + schdeptsBean.getProgress() + "%");
            // The status description picks the icon and which dates are shown. The first label
            // uses the planned schStartDate and schEndDate; the other two use the actual startDate
            // and endDate.
            if ("未入科".equals(schdeptsBean.getStatusDesc())) {
                holder.ivstasus.setImageResource(R.drawable.tiwrk);
                holder.lunzhuanTime.setText("轮转时间：" + schdeptsBean.getSchStartDate()
                        + "~" + schdeptsBean.getSchEndDate());
            } else if ("轮转中".equals(schdeptsBean.getStatusDesc())) {
                holder.ivstasus.setImageResource(R.drawable.ti_lzz);
                holder.lunzhuanTime.setText("轮转时间：" + schdeptsBean.getStartDate()
                        + "~" + schdeptsBean.getEndDate());
            } else if ("已出科".equals(schdeptsBean.getStatusDesc())) {
                holder.ivstasus.setImageResource(R.drawable.yckgreen);
                holder.lunzhuanTime.setText("轮转时间：" + schdeptsBean.getStartDate()
                        + "~" + schdeptsBean.getEndDate());
            }
            return convertView;
        }
    }

}
