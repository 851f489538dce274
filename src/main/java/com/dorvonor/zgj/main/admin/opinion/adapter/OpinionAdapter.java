/*
 * Binds one opinion row. It loads the student's head image, fills in the name, times, opinion and
 * reply text, and registers the relay and ll_name child clicks that OpinionActivity switches on.
 * statusId picks which of the two states is shown.
 */
package com.dorvonor.zgj.main.admin.opinion.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.ImageLoadUtil;
import com.dorvonor.zgj.main.admin.model.OpinionEntity;

import java.util.List;

public class OpinionAdapter extends BaseQuickAdapter<OpinionEntity.DatasBean, BaseViewHolder> {

    /**
     * The activity is kept only as the context for image loading.
     */
    private Activity activity;

    public OpinionAdapter(Activity activity, List<OpinionEntity.DatasBean> data) {
        super(R.layout.item_opinion, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpinionEntity.DatasBean item) {
        ImageView imageView = helper.getView(R.id.stuHead);
        // head_placeholder is passed to ImageLoadUtil as the fallback drawable.
        ImageLoadUtil.showImage(activity,item.userHeadImg,imageView,R.drawable.head_placeholder);
        // String concatenation turns a null userName into "姓名：null".
        helper.setText(R.id.stuname, "姓名：" + item.userName)
                .setText(R.id.time, item.evaTime)
                .setText(R.id.opinion, item.opinionUserContent)
                .setText(R.id.content, item.opinionReplyContent)
                .setText(R.id.replay_time, item.replyTime)
                .addOnClickListener(R.id.relay)
                .addOnClickListener(R.id.ll_name);
        // The equals call is on the literal, so a null statusId falls to the replied branch
        // instead of throwing. In BaseQuickAdapter, setGone(id, true) makes a view visible and
        // false hides it. For example, after a reply sets "Repalyed", the else branch shows the
        // reply views and hides the button.
        if ("NotRepaly".equals(item.statusId)) {
            helper.setGone(R.id.yihuifu, false)
                    .setGone(R.id.content, false)
                    .setGone(R.id.replay_time, false)
                    .setGone(R.id.relay, true);
        } else {
            helper.setGone(R.id.yihuifu, true)
                    .setGone(R.id.content, true)
                    .setGone(R.id.replay_time, true)
                    .setGone(R.id.relay, false);
        }
    }
}
