/*
 * Lists the user's graduation scores in a recycler view whose loading and refresh are driven by
 * the base list fragment. requestData posts the stored user flow and, through the list callback,
 * flattens the response into one list: a theory header, the theory rows, a skill header, then the
 * skill rows. Tapping a skill row's detail button builds nine per-station text lines and shows
 * them in a dialog. The two header entities are single instances reused on every load.
 */
package com.dorvonor.zgj.main.student.graduation.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseRecycleViewFragment;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.student.GraduationCertifyEntity;
import com.dorvonor.zgj.main.student.graduation.adapter.GraduationScoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 结业成绩
 */

public class GraduationScoreFragment extends BaseRecycleViewFragment {


    /**
     * Header placeholders carry only their type, and the adapter binds nothing for them, so the
     * same instance can appear in each new list.
     */
    MultiItemEntity skillTitleEntity = new MultiItemEntity() {
        @Override
        public int getItemType() {
            return GraduationScoreAdapter.TYPE_TITLE_SKILL;
        }
    };

    MultiItemEntity theoryTitleEntity = new MultiItemEntity() {
        @Override
        public int getItemType() {
            return GraduationScoreAdapter.TYPE_TITLE_THEORY;
        }
    };

    public static GraduationScoreFragment getInstance() {
        return new GraduationScoreFragment();
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // A separate empty view with its own no-score text is attached to the adapter and appears
        // when the flattened list is empty.
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText(R.string.no_score);
        getAdapter().setEmptyView(emptyView);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with null data; rows arrive only through the request callback.
        return new GraduationScoreAdapter(getContext(), null);
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // The page number goes to the callback but is not sent as a parameter, so each request
        // asks for the full list.
        OkGo.<GraduationCertifyEntity>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/scoreList")
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new RecycleViewCallBack<GraduationCertifyEntity>(swipeRefreshLayout, adapter, page, this) {

                    @Override
                    protected List getSuccessList(Response<GraduationCertifyEntity> response) {
                        List<MultiItemEntity> list = new ArrayList<>();
                        GraduationCertifyEntity entity = response.body();
                        // If either list is missing, the result is empty even when the other list
                        // has rows, and the empty view shows. Theory rows come before skill rows
                        // here, although the adapter numbers the skill types first.
                        if (entity != null && entity.theoryList != null && entity.skillList != null) {
                            list.add(theoryTitleEntity);
                            list.addAll(entity.theoryList);
                            list.add(skillTitleEntity);
                            list.addAll(entity.skillList);
                        }

                        return list;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The position indexes the adapter data, headers included, so it maps straight to the
        // entity. Only skill rows react, and only to their detail button.
        GraduationScoreAdapter skillAdapter = (GraduationScoreAdapter) adapter;
        MultiItemEntity entity = skillAdapter.getData().get(position);

        if (entity.getItemType() == GraduationScoreAdapter.TYPE_SKILL) {
            GraduationCertifyEntity.SkillListBean skillItem = (GraduationCertifyEntity.SkillListBean) entity;
            switch (view.getId()) {
                case R.id.tv_score_detail:
                    showScoreDetailDialog(skillItem);
                    break;
            }
        }

    }

    private void showScoreDetailDialog(GraduationCertifyEntity.SkillListBean entity) {
        ScoreDetailDialogFragment fragment = ScoreDetailDialogFragment.getInstance(createScoreList(entity));
        // Shown through the activity's fragment manager rather than this fragment's child manager.
        fragment.show(getActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * Returns nine lines in station order, one through nine. An empty or null score uses the null
     * template with only the station numeral. For example, a firstStationScore of "85" gives
     * station_score filled with "一" and "85", while an empty secondStationScore gives
     * station_score_null filled with "二".
     */
    private ArrayList<String> createScoreList(GraduationCertifyEntity.SkillListBean entity) {
        ArrayList<String> list = new ArrayList<>();

        if (TextUtils.isEmpty(entity.firstStationScore))
            list.add(getString(R.string.station_score_null,"一"));
        else
            list.add(getString(R.string.station_score,"一", entity.firstStationScore));
        if (TextUtils.isEmpty(entity.secondStationScore))
            list.add(getString(R.string.station_score_null,"二"));
        else
            list.add(getString(R.string.station_score,"二", entity.secondStationScore));
        if (TextUtils.isEmpty(entity.thirdStationScore))
            list.add(getString(R.string.station_score_null,"三"));
        else
            list.add(getString(R.string.station_score,"三", entity.thirdStationScore));
        if (TextUtils.isEmpty(entity.fourthStationScore))
            list.add(getString(R.string.station_score_null,"四"));
        else
            list.add(getString(R.string.station_score,"四", entity.fourthStationScore));
        if (TextUtils.isEmpty(entity.fifthStationScore))
            list.add(getString(R.string.station_score_null,"五"));
        else
            list.add(getString(R.string.station_score,"五", entity.fifthStationScore));
        if (TextUtils.isEmpty(entity.sixthStationScore))
            list.add(getString(R.string.station_score_null,"六"));
        else
            list.add(getString(R.string.station_score,"六", entity.sixthStationScore));
        if (TextUtils.isEmpty(entity.seventhStationScore))
            list.add(getString(R.string.station_score_null,"七"));
        else
            list.add(getString(R.string.station_score,"七", entity.seventhStationScore));
        if (TextUtils.isEmpty(entity.eighthStationScore))
            list.add(getString(R.string.station_score_null,"八"));
        else
            list.add(getString(R.string.station_score,"八", entity.eighthStationScore));
        if (TextUtils.isEmpty(entity.ninthStationScore))
            list.add(getString(R.string.station_score_null,"九"));
        else
            list.add(getString(R.string.station_score,"九", entity.ninthStationScore));
        return list;
    }

    /**
     * Builds a sample list shaped like a real response: a theory header, ten theory rows, a skill
     * header and ten skill rows. The skill rows leave the fifth and ninth station scores unset, so
     * createScoreList would render those two lines with the null template.
     */
    private List<MultiItemEntity> getFakeData() {
        List<MultiItemEntity> listData = new ArrayList<>();
        listData.add(theoryTitleEntity);
        for (int i = 0; i < 10; i++) {
            GraduationCertifyEntity.TheoryListBean entity = new GraduationCertifyEntity.TheoryListBean();
            entity.isPass = "是";
            entity.scoreYear = "201i";
            entity.theoryScore = "9i";
            listData.add(entity);
        }

        listData.add(skillTitleEntity);

        for (int i = 0; i < 10; i++) {
            GraduationCertifyEntity.SkillListBean entity = new GraduationCertifyEntity.SkillListBean();
            entity.firstStationScore = "1" + i;
            entity.secondStationScore = "2" + i;
            entity.thirdStationScore = "3" + i;
            entity.fourthStationScore = "4" + i;
            entity.sixthStationScore = "6" + i;
            entity.seventhStationScore = "7" + i;
            entity.eighthStationScore = "8" + i;
            entity.scoreYear = "000" + i;
            entity.isPass = "N";

            listData.add(entity);
        }
        return listData;
    }
}
