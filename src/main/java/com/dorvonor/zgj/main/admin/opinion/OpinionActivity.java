/*
 * Shows a paged list of training opinions and lets the user reply to them. The base activity calls
 * requestData with a page index, and each page is posted to trainingOpinions along with the stored
 * user flow. Tapping a row's name opens the dialer with the student's phone. Tapping reply opens a
 * dialog anchored to the bottom of the screen, which posts to saveOpinionReply. On success the
 * dialog patches that row's bean in place and refreshes only that row, so the adapter switches it
 * to the replied layout without reloading the list.
 */
package com.dorvonor.zgj.main.admin.opinion;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.EtUtil;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.ToastUtil;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.main.admin.model.OpinionEntity;
import com.dorvonor.zgj.main.admin.opinion.adapter.OpinionAdapter;

import java.util.List;

/**科室意见箱界面
 * admin/trainingOpinions
 * 参数：
 * userFlow：用户id
 * pageIndex：页码
 * pageSize：每页大小
 */
public class OpinionActivity extends BaseRecyclerViewActivity{

    /**
     * No extras are passed, so the screen depends only on the user flow stored in SPUtil.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context, OpinionActivity.class));
    }

    @Override
    protected void init() {
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; rows reach it through the callback that is given this
        // adapter in requestData.
        return new OpinionAdapter(this,null);
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout layout, final BaseQuickAdapter adapter) {
        // tag(this) ties the request to this activity for OkGo's cancel-by-tag. The callback gets
        // the refresh layout, the adapter and the page index, and this class only supplies how to
        // pull the rows out of the body.
        OkGo.<OpinionEntity>post("https://api.example:8000/jszyapp/res/jszy/admin/trainingOpinions")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex",pageIndex)
                .params("pageSize",pageSize)
                .execute(new RecycleViewCallBack<OpinionEntity>(layout,adapter,pageIndex,this) {
                    @Override
                    protected List getSuccessList(Response<OpinionEntity> response) {
                        return response.body().datas;
                    }

                });
    }

    @Override
    public int setPageTitle() {
        return R.string.title_opinion;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        // The bean comes from the adapter's current data at the clicked index, so the position
        // must still match the list that was bound.
        final OpinionEntity.DatasBean bean = ((OpinionAdapter) getAdapter()).getData().get(position);
        switch (view.getId()){
            case R.id.ll_name:
                String mPhone = bean.userPhone;
                // Null or empty numbers stop here, so no dial intent is ever sent with a bare
                // "tel:" URI.
                if(TextUtils.isEmpty(mPhone)){
                    ToastUtil.showToast("该学员暂未添加手机号码");
                    return;
                }
                // ACTION_DIAL only pre-fills the dialer and does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.relay:
                //回复
                showMsgDialog(bean,position);
                ((LinearLayoutManager) recycleView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                break;
        }
    }

    /**
     * 回复
     */
    private void showMsgDialog(final OpinionEntity.DatasBean bean, final int position) {
        // A new dialog is built on each tap. Bottom gravity, zero decor padding and MATCH_PARENT
        // width make it span the screen edge to edge.
        final Dialog dialog = new Dialog(this, R.style.msgdialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(R.layout.dialog_sendmsg);
        dialog.show();
        final EditText msg_Et = (EditText) dialog.findViewById(R.id.msg_et);
        //发送内容
        Button btSendmsg = (Button) dialog.findViewById(R.id.bt_sendmsg);
        final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(msg_Et, InputMethodManager.SHOW_FORCED);//让键盘点击弹出
        btSendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etStr = msg_Et.getText().toString();
                // The empty check uses the raw text, while the text sent is whatever
                // EtUtil.getETStr returns.
                if(TextUtils.isEmpty(etStr)){
                    ToastUtil.showToast("输入内容不得为空");
                    return;
                }
                final String reply = EtUtil.getETStr(msg_Et);
                /**
                 * admin/saveOpinionReply
                 * post请求
                 * 参数：
                 * userFlow：用户id（当前登陆用户）
                 * trainingOpinionFlow：学员意见箱id
                 * replayContent：回复的内容
                 */
                OkGo.<BaseData>post("https://api.example:8000/jszyapp/res/jszy/admin/saveOpinionReply")
                        .tag(this)
                        .params("userFlow",SPUtil.getUserFlow())
                        .params("trainingOpinionFlow",bean.trainingOpinionFlow)
                        .params("replayContent", reply)
                        .execute(new DialogJsonCallback<BaseData>(OpinionActivity.this) {
                            @Override
                            public void onSuccess(Response<BaseData> response) {
                                // Any value other than "NotRepaly" makes the adapter hide the
                                // reply button when the row is rebound. replyTime is not set here,
                                // so the row keeps its loaded value until the list is reloaded.
                                bean.statusId = "Repalyed";
                                // Stores the text that was sent, then clears this dialog's box.
                                bean.opinionReplyContent = reply;
                                msg_Et.setText("");
                                // The keyboard is hidden by the edit box's window token, so this
                                // runs before dismiss while that window still exists.
                                inputManager.hideSoftInputFromWindow(msg_Et.getWindowToken(), 0);
                                dialog.dismiss();
                                // Only this row is rebound. The position is the one captured when
                                // the dialog opened.
                                getAdapter().notifyItemChanged(position);
                                ToastUtil.showToast("发送成功！");
                            }
                        });
            }
        });
    }
}
