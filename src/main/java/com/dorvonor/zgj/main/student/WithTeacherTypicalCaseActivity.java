/*
 * Lists typical cases in four status tabs under a fixed tip and opens BaseChartActivity to add
 * one. A RESULT_OK return refreshes the current tab's item and then the other tabs.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvonor.zgj.fragment.student.WithTeacherTypicalCaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WithTeacherTypicalCaseActivity extends WithTeacherBaseActivity {
    private ArrayList<Fragment> fragments;
    String tip;

    @Override
    protected void initIntent() {
        tip = "每年收集整理10份师承指导老师典型临床病例";
    }

    @Override
    protected String getTip() {
        return tip;
    }

    @Override
    protected void add() {
        // The type addTypicalCases and the noteTypeId TypicalCases are what BaseChartActivity
        // receives for this screen; the request code is 0.
        Intent intent = new Intent(this, BaseChartActivity.class);
        intent.putExtra("type", "addTypicalCases");
        intent.putExtra("noteTypeId", "TypicalCases");
        startActivityForResult(intent, 0);
    }

    @Override
    protected List<Fragment> getFragments() {
        // The order All, Saved, NotAudit, Audited must match the positions getCurrentFragmentPos
        // returns, since onActivityResult casts the entry at that index.
        fragments = new ArrayList<>();
        fragments.add(WithTeacherTypicalCaseFragment.newInstance("All"));
        fragments.add(WithTeacherTypicalCaseFragment.newInstance("Saved"));
        fragments.add(WithTeacherTypicalCaseFragment.newInstance("NotAudit"));
        fragments.add(WithTeacherTypicalCaseFragment.newInstance("Audited"));
        return fragments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes; the request code is not checked.
        if (resultCode == RESULT_OK) {
            int currentFragmentPos = getCurrentFragmentPos();
            final WithTeacherTypicalCaseFragment withTeacherStudyNoteFragment = (WithTeacherTypicalCaseFragment) fragments.get(currentFragmentPos);
            withTeacherStudyNoteFragment.refreshCurrentEditItem();
            refreshOtherFragment();
        }
    }

    @Override
    protected String getActivityTitle() {
        return "跟师医案";
    }

    @Override
    protected String getType() {
        return "";
    }
}
