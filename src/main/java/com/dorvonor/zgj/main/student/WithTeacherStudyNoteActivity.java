/*
 * Lists the student's notes of one kind, chosen by the noteTypeId extra, across four status tabs,
 * and opens BaseChartActivity to add a note of that kind. initIntent reads the extras into title
 * and tip, which getActivityTitle and getTip return. On a RESULT_OK return, the current tab's item
 * and the other tabs are refreshed.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dorvonor.zgj.fragment.student.WithTeacherStudyNoteFragment;

import java.util.ArrayList;
import java.util.List;

public class WithTeacherStudyNoteActivity extends WithTeacherBaseActivity {

    private static final int REQUESET_CODE = 0;
    private List<Fragment> fragments;
    public String noteTypeId;
    String title;
    String buttomTips;
    String tip;

    @Override
    protected void initIntent() {
        noteTypeId = getIntent().getStringExtra("noteTypeId");
        // A missing noteTypeId extra makes this switch on a null String throw
        // NullPointerException; an unmatched value leaves title and tip null.
        switch (noteTypeId) {
            case "Note":
                title="学习笔记";
                tip = getIntent().getStringExtra("topTips");
                buttomTips = getIntent().getStringExtra("buttomTips");

                break;
            case "Experience":
                title="跟师心得";
                String topTips2 = getIntent().getStringExtra("topTips");
                // The topTips extra is inserted into the sentence as the count, with 0 when it is
                // null or empty. For example, topTips "800" puts 800 in the text, and "" puts 0.
                tip = "每年撰写3篇" + (TextUtils.isEmpty(topTips2) ? 0 : topTips2) + "字以上跟师心得";

                break;
            case "BookExperience":
                title="经典医籍学习体会";
                String topTips3 = getIntent().getStringExtra("topTips");
                tip = "每年撰写1篇" + (TextUtils.isEmpty(topTips3) ? 0 : topTips3) + "字以上中医典籍学习心得";

                break;

        }

    }

    @Override
    protected String getType() {
        return noteTypeId;
    }

    @Override
    protected String getTip() {
        return tip;
    }

    @Override
    protected String getActivityTitle() {
        return title;
    }

    @Override
    protected void add() {
        Intent intent = new Intent(this, BaseChartActivity.class);
        intent.putExtra("type", "addDiscipleNoteInfo");
        // The extra echoes the current kind; for an unmatched noteTypeId no noteTypeId extra is
        // added.
        switch (noteTypeId) {
            case "Note":
                intent.putExtra("noteTypeId", "Note");
                break;
            case "Experience":
                intent.putExtra("noteTypeId", "Experience");
                break;
            case "BookExperience":
                intent.putExtra("noteTypeId", "BookExperience");
                break;

        }
        startActivityForResult(intent, REQUESET_CODE);
    }

    @Override
    protected List<Fragment> getFragments() {
        // Every tab gets noteTypeId, so initIntent must have set it before this runs. The order
        // All, Saved, NotAudit, Audited must match the positions getCurrentFragmentPos returns.
        fragments = new ArrayList<>();
        fragments.add(WithTeacherStudyNoteFragment.newInstance(noteTypeId, "All"));
        fragments.add(WithTeacherStudyNoteFragment.newInstance(noteTypeId, "Saved"));
        fragments.add(WithTeacherStudyNoteFragment.newInstance(noteTypeId, "NotAudit"));
        fragments.add(WithTeacherStudyNoteFragment.newInstance(noteTypeId, "Audited"));
        return fragments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only RESULT_OK triggers the refresh.
        if (resultCode == RESULT_OK) {
            int currentFragmentPos = getCurrentFragmentPos();
            final WithTeacherStudyNoteFragment withTeacherStudyNoteFragment = (WithTeacherStudyNoteFragment) fragments.get(currentFragmentPos);
            withTeacherStudyNoteFragment.refreshCurrentEditItem();
            refreshOtherFragment();
        }
    }
}
