/*
 * Shows a to-do screen of four tappable tiles, each with a count label, and opens StuListActivity
 * for the tile tapped. The layout is inflated once and kept in view, after which initView looks up
 * the tiles and setListener makes this fragment their click handler. onClick then passes a flag
 * naming the tapped tile.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvonor.zgj.R;

public class DaiBanFragment extends BaseFragment implements View.OnClickListener {
    View view;
    private RelativeLayout ivSjsh, ivSssh, ivCkxjb, ivCkkh;
    private String noAuditNum, noAppealNum, noAfterEvaNum, noAfterSumNum;
    private TextView sjshNum, ssshNum, ckxjbNum, ckkhNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls reuse the cached view, so lookups and listeners are set up only once;
        // initView must run before setListener because the listener step uses the fields it
        // assigns.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_daiban, null);
            initView();
            setListener();
        }
        return view;
    }

    @Override
    protected void initView() {
        ivSjsh = (RelativeLayout) view.findViewById(R.id.sjsh);
        ivSssh = (RelativeLayout) view.findViewById(R.id.sssh);
        ivCkxjb = (RelativeLayout) view.findViewById(R.id.ckxjb);
        ivCkkh = (RelativeLayout) view.findViewById(R.id.ckkh);
        sjshNum = (TextView) view.findViewById(R.id.tv_sjshnum);
        ssshNum = (TextView) view.findViewById(R.id.tv_ssshnum);
        ckxjbNum = (TextView) view.findViewById(R.id.tv_ckxjbnum);
        ckkhNum = (TextView) view.findViewById(R.id.tv_ckkhnum);
    }

    @Override
    protected void setListener() {
        ivSjsh.setOnClickListener(this);
        ivSssh.setOnClickListener(this);
        ivCkkh.setOnClickListener(this);
        ivCkxjb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), StuListActivity.class);
        Bundle bundle = new Bundle();
        // A view id outside the four cases leaves the bundle without a flag, yet the activity is
        // still started.
        switch (v.getId()) {
            case R.id.sssh:
                bundle.putString("flag", "sssh");
                break;
            case R.id.ckkh:
                bundle.putString("flag", "ckkh");
                break;
            case R.id.ckxjb:
                bundle.putString("flag","ckxjb");
                break;
            case R.id.sjsh:
                bundle.putString("flag","sjsh");
                break;
            default:
                break;
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
