/*
 * Shows a paged, pull-to-refresh list of the departments the student has not yet entered, fetched
 * with statusId fixed to NotEntered. onActivityCreated sets up the list through initView and then
 * loads page 1. Pulling down reloads page 1, and pulling up fetches the next page. Each response
 * either replaces or extends deptList, which MyAdapter reads on every call, and the total count
 * decides whether pull-up stays enabled. listView is filled in by the binding in onCreateView, so
 * initView and getData need it bound first.
 */
package com.dorvonor.zgj.fragment.student;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.DeptData;
import com.dorvonor.zgj.bean.student.DeptEntity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeptFragment_NotEnter extends BaseFragment {


    /**
     * Set by ButterKnife.bind in onCreateView and set back to null by unbinder.unbind in
     * onDestroyView.
     */
    PullToRefreshListView listView;
    Unbinder unbinder;
    /**
     * pageSize rows are requested per call. pageIndex is the 1-based page last requested; it is
     * reset to 1 on refresh and rolled back when a load-more request fails.
     */
    private Integer pageSize = 10;
    private Integer pageIndex = 1;
    /**
     * Search criteria sent as JSON in the searchData query parameter. getData adds statusId to
     * whatever setObj supplied, so callers may put other keys in it before a load.
     */
    private JSONObject obj = new JSONObject();
    /**
     * Rows shown by MyAdapter. A refresh swaps in the list from the response, and a load-more
     * appends to it.
     */
    private List<DeptEntity> deptList = new ArrayList<>();
    private String searchData;
    private ListView actualListView;
    private MyAdapter adapter;

    public JSONObject getObj() {
        return obj;
    }

    public void setObj(JSONObject obj) {
        this.obj = obj;
    }

    /**
     * Arguments are attached only when non-null, so getArguments returns null for an instance made
     * with null.
     */
    public static DeptFragment_NotEnter newInstance(Bundle args) {
        DeptFragment_NotEnter f = new DeptFragment_NotEnter();
        if (args != null) {
            f.setArguments(args);
        }
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Created before any view exists, so the adapter outlives view re-creation and is ready
        // when initView attaches it.
        adapter = new MyAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_dept, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // -1 selects refresh mode: request page 1 and replace the rows.
        getData(-1);
    }

    protected void initView() {
        actualListView = listView.getRefreshableView();
        actualListView.setAdapter(adapter);
        // Pull-down reloads from page 1 and pull-up asks for the next page; getData sets which
        // directions are allowed after each response.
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
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on any row only shows a short fixed notice and opens nothing.
                Toast.makeText(getActivity(), "此科室尚未入科!", Toast.LENGTH_SHORT).show();
            }
        });
        actualListView.setAdapter(adapter);
        // The ListView shows this view whenever the adapter reports zero rows, for example before
        // the first response or when the server returns none.
        actualListView.setEmptyView(View.inflate(getActivity(),R.layout.empty_view,null));
    }

    /**
     * Loads one page. A negative mode means refresh (page 1, replace the rows); any other value
     * loads the next page and appends it. The request runs asynchronously, and its callbacks
     * update deptList, the pull mode and the adapter.
     */
    public void getData(final int mode) {
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        try {
            obj.put("statusId", "NotEntered");
            searchData = obj.toString();
            // The JSON text is URL-encoded as UTF-8 so its braces and quotes survive in the query
            // string; if encoding throws, searchData keeps the value assigned before it.
            searchData = URLEncoder.encode(obj.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = String.format("https://apps.zgj.example:8000/jszyapp/res/jszy/student/deptList?userFlow=%s&pageIndex=%s&pageSize=%s&searchData=%s", app.getUserInfoEntity().getUserFlow()
                , String.valueOf(pageIndex), String.valueOf(pageSize), searchData);
        // Tagged with this fragment so OkGo can find or cancel the request by tag.
        OkGo.<DeptData>get(url)
                .tag(this)
                .execute(new SimpleJsonCallBack<DeptData>() {
                    @Override
                    public void onSuccess(Response<DeptData> response) {
                        DeptData data = response.body();
                        if (mode < 0) {
                            deptList = data.getDepts();
                        } else {
                            deptList.addAll(data.getDepts());
                        }
                        // More rows remain when the server's total exceeds what the loaded pages
                        // hold. With pageSize 10 and pageIndex 2, a dataCount of 25 keeps pull-up
                        // on, while 20 allows pull-down only.
                        if (data.getDataCount().intValue() > pageSize * pageIndex) {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            if (listView != null) {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }

                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<DeptData> response) {
                        super.onError(response);
                        // A failed load-more undoes the increment, so the next pull-up asks for
                        // the same page again; for example, 3 goes back to 2.
                        if (mode >= 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, stopping the refresh indicator in either
                        // case.
                        listView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView()");
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
    }

    /**
     * Reads the deptList field on each call, so swapping the list in onSuccess takes effect at the
     * next notifyDataSetChanged.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return deptList == null ? 0 : deptList.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; every row reports 0.
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return deptList == null ? null : deptList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its views are looked up once; recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_lzz, null);
                holder.deptName = (TextView) convertView.findViewById(R.id.tv_deptname);
                holder.deptTime = (TextView) convertView.findViewById(R.id.tv_lunzhuantime);
                holder.childdeptName = (TextView) convertView.findViewById(R.id.tv_childdept);
                holder.teacherName = (TextView) convertView.findViewById(R.id.tv_teachername);
                holder.zhurenName = (TextView) convertView.findViewById(R.id.tv_zhurenname);
                holder.lunzhuanShijian = (TextView) convertView.findViewById(R.id.tv_lunzhuanguocheng);
                holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
                holder.tvprogress= (TextView) convertView.findViewById(R.id.bili);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();

            DeptEntity deptEntity = deptList.get(position);
            holder.deptName.setText(deptEntity.getDeptName());
            holder.deptTime.setText("轮转时间: " + deptEntity.getSchMonth() + "个月");
            holder.childdeptName.setText(deptEntity.getSchDeptName());
            holder.teacherName.setText("带教老师：" + deptEntity.getTeacherName());
            holder.zhurenName.setText("科主任：" + deptEntity.getDeptHeadName());
            holder.lunzhuanShijian.setText("轮转时间：" + deptEntity.getSchStartDate() + "~" + deptEntity.getSchEndDate());
            // The progress string is parsed as a float and truncated for the bar, so "66.7" gives
            // 66 while the label shows "66.7%". A non-numeric string makes parseFloat throw
            // NumberFormatException.
            holder.progress.setProgress((int) Float.parseFloat(deptEntity.getProgress()));
            holder.tvprogress.setText(deptEntity.getProgress()+"%");
            return convertView;
        }
    }

    /**
     * Caches one row's child views so getView skips findViewById on recycled rows.
     */
    private static class ViewHolder {
        TextView deptName;
        TextView deptTime;
        TextView zhurenName;
        TextView childdeptName;
        TextView lunzhuanShijian;
        TextView teacherName;
        ProgressBar progress;
        TextView tvprogress;
    }
}
