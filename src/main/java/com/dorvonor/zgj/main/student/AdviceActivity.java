/*
 * Shows the student's feedback entries in a pull-to-refresh list that is loaded page by page from
 * the server. initdata either reloads page 1 and replaces the shared list, or requests the page
 * after pageIndex and appends to it. MyAdapter renders straight from that list. A row with no
 * admin reply opens a popup offering delete or edit: delete goes through a confirm dialog and a
 * server call, then removes the row locally, and edit opens XiuGaiFankuiActivity. A row that has a
 * reply only shows a toast. The header plus button opens ZengjiaFanhuiActivity.
 */
package com.dorvonor.zgj.main.student;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.AdviceData;
import com.dorvonor.zgj.bean.student.AdviceEntity;

import java.util.ArrayList;
import java.util.List;

//意见反馈
public class AdviceActivity extends BaseActivity {

    private ImageView iReturn ;
    /**
     * 标题
     */
    private TextView vTitle;
    /**
     * pageSize is sent with every request and also used to decide whether more pages remain;
     * pageIndex holds the last page that loaded successfully.
     */
    private Integer pageSize = 10;
    private Integer pageIndex = 1;
    /**
     * Shared by initdata and MyAdapter: a reload replaces this reference and a next-page load
     * appends to it; the adapter reads the field on every call, so either change shows after
     * notifyDataSetChanged.
     */
    private List<AdviceEntity> list = new ArrayList<>();
    /**
     * 增加
     */
    private ImageView mIvZengjia;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        // Runs before initView; the response callback uses lv and myadapter, so it relies on the
        // response being delivered after onCreate has assigned them.
        initdata(-1);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the activity returns to the foreground, so entries added or
        // edited in the screens started from here appear without a manual pull.
        initdata(-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A negative mode reloads from page 1; any other value asks for pageIndex + 1, e.g. pageIndex
     * 2 gives page 3.
     */
    private void initdata(final int mode) {
        final int page;
        if (mode < 0) {
            page = 1;
        } else {
            page = pageIndex + 1;
        }
        HttpParams params = new HttpParams();
        params.put("userFlow",app.getUserInfoEntity().getUserFlow());
        params.put("pageIndex",page);
        params.put("pageSize",pageSize);
        OkGo.<AdviceData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/suggestions")//
                .tag(this)//
                .params(params)//
                .execute(new SimpleJsonCallBack<AdviceData>() {
                    @Override
                    public void onSuccess(Response<AdviceData> response) {
                        AdviceData adviceData=response.body();
                        // pageIndex moves only on success, so a failed next-page load requests the
                        // same page again on the next pull-up.
                        pageIndex = page;
                        if (mode<0){
                            list = adviceData.getDatas();
                        }else{
                            list.addAll(adviceData.getDatas());
                        }
                        // More pages remain while the server's total exceeds what has been loaded:
                        // with a total of 25 and pageIndex 2, 25 > 20 keeps pull-up enabled; at
                        // pageIndex 3, 25 > 30 fails and only pull-down stays.
                        if (adviceData.getDataCount() > pageSize*pageIndex) {
                            lv.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                           lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        myadapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and failure, so the refresh indicator
                        // is always stopped.
                        lv.onRefreshComplete();

                    }
                });
    }

    private PullToRefreshListView lv;
    MyAdapter myadapter;
    private void initView() {

        mIvZengjia = (ImageView) findViewById(R.id.iv_search);
        mIvZengjia.setVisibility(View.VISIBLE);
        vTitle = (TextView) findViewById(R.id.title);
        vTitle.setText("意见反馈");
        lv = (PullToRefreshListView) findViewById(R.id.advice_listview);
        View view = View.inflate(this, R.layout.empty_view, null);
        ListView refreshableView = lv.getRefreshableView();
        // Shown by the inner ListView whenever the adapter reports zero rows.
        refreshableView.setEmptyView(view);
        myadapter = new MyAdapter();
        lv.getRefreshableView().setAdapter(myadapter);
        mIvZengjia.setImageResource(R.drawable.zengjia);
        mIvZengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(AdviceActivity.this,ZengjiaFanhuiActivity.class);
                startActivity(intent);
            }
        });
        // Pull-down reloads and pull-up appends; pull-up is only offered while initdata has left
        // lv in BOTH mode.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                initdata(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                initdata(1);
            }
        });
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // convertView is reassigned below, so the anonymous click listeners need this final
            // copy of the row view.
            final View finalConvertView;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AdviceActivity.this, R.layout.advice_item, null);
                holder.vGroupIsSee = (RelativeLayout) convertView.findViewById(R.id.group_IsSee);
                holder.vContent = (TextView) convertView.findViewById(R.id.content_tv);
                holder.vAplay = (TextView) convertView.findViewById(R.id.applay_tv);
                holder.vDate = (TextView) convertView.findViewById(R.id.data_tv);
                holder.vGroup = (LinearLayout) convertView.findViewById(R.id.show_next_ly);
                convertView.setTag(holder);
                finalConvertView = convertView;
            }else {
                holder = (ViewHolder) convertView.getTag();
                finalConvertView = convertView;
            }
            final AdviceEntity adviceEntity= list.get(position);
            holder.vContent.setText(adviceEntity.getOpinionUserContent());
            // Shows the reply time once there is one, otherwise the time the feedback was
            // submitted.
            if(TextUtils.isEmpty(adviceEntity.getReplyTime())){
                holder.vDate.setText(adviceEntity.getEvaTime());
            }else{
                holder.vDate.setText(adviceEntity.getReplyTime());//获取到时间
            }
            // A click listener is set on every bind, in both branches, because a recycled row
            // still carries the listener of the item it showed before.
            if(TextUtils.isEmpty(adviceEntity.getOpinionReplyContent())){
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View pwView = View.inflate(AdviceActivity.this,R.layout.view_pw,null);
                         // The popup is as tall as the row and is placed at the row's window
                         // position with right/top gravity, so it overlays the row's right side.
                         PopupWindow pw = new PopupWindow(pwView,WindowManager.LayoutParams.WRAP_CONTENT,finalConvertView.getHeight());
                        pw.setAnimationStyle(-1);
                        // A background drawable together with focus lets a touch outside the popup
                        // dismiss it.
                        pw.setBackgroundDrawable(new BitmapDrawable());
                        pw.setFocusable(true);
                        int[] location = new int[2];
                        finalConvertView.getLocationInWindow(location);
                        pw.showAtLocation(finalConvertView, Gravity.RIGHT|Gravity.TOP,location[0],location[1]);
                        pwView.findViewById(R.id.shanchu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pw.dismiss();
                                // position is the index captured when this row was bound;
                                // alertDialog removes that index from list after the server
                                // confirms.
                                alertDialog(adviceEntity,position);
                            }
                        });
                        pwView.findViewById(R.id.bianji).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(AdviceActivity.this, XiuGaiFankuiActivity.class);
                                // The edit screen receives the current text and the entry's flow
                                // id under these keys.
                                intent.putExtra("fankui",adviceEntity.getOpinionUserContent());
                                intent.putExtra("traingFlow",adviceEntity.getTrainingOpinionFlow());
                                startActivity(intent);
                                pw.dismiss();
                            }
                        });
                    }
                });
                holder.vGroupIsSee.setVisibility(View.VISIBLE);
                holder.vAplay.setText("管理员未回复");
            }else{
                holder.vGroupIsSee.setVisibility(View.VISIBLE);
                holder.vAplay.setText(adviceEntity.getOpinionReplyContent());
                // Replied entries cannot be edited or deleted here; a click only reports that a
                // reply exists.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(AdviceActivity.this,"管理员已回复!",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView vContent;
        TextView vAplay;
        TextView vDate;
        LinearLayout vGroup;
        RelativeLayout vGroupIsSee;
    }



    /**
     * Asks for confirmation and, on the positive button, sends the delete request for this entry's
     * flow id.
     */
    private void alertDialog(final AdviceEntity adviceEntity, final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(AdviceActivity.this);
        builder.setTitle("提示").setMessage("是否确认删除")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HttpParams params = new HttpParams();
                        params.put("userFlow",app.getUserInfoEntity().getUserFlow());
                        params.put("trainingOpinionFlow",adviceEntity.getTrainingOpinionFlow());
                        OkGo.<BaseData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/delOpinions")//
                                .tag(this)//
                                .params(params)//
                                .execute(new SimpleJsonCallBack<BaseData>() {
                                    @Override
                                    public void onSuccess(Response<BaseData> response) {
                                        Toast.makeText(AdviceActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                                        // Removes the row locally instead of reloading, so the
                                        // list changes without another page request.
                                        list.remove(position);
                                        myadapter.notifyDataSetChanged();
                                    }
                                });
                        // The dialog closes right after the request is queued, without waiting for
                        // the response.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
