/*
 * Holds two score histories, skill and theory, whose rows report fixed item types so one
 * multi-type adapter can show both kinds in a single list.
 */
package com.dorvonor.zgj.bean.student;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class GraduationCertifyEntity extends BaseData {

    public List<SkillListBean> skillList;
    public List<TheoryListBean> theoryList;


    public static class SkillListBean implements MultiItemEntity {
        public String scoreYear;
        public String firstStationScore;
        public String secondStationScore;
        public String thirdStationScore;
        public String fourthStationScore;
        public String fifthStationScore;
        public String sixthStationScore;
        public String seventhStationScore;
        public String eighthStationScore;
        public String ninthStationScore;
        public String isPass;


        /**
         * Always 2, so every skill row gets the same layout; the adapter must have a layout
         * registered for type 2.
         */
        @Override
        public int getItemType() {
            return 2;
        }
    }

    public static class TheoryListBean implements MultiItemEntity {
        public String scoreYear;
        public String theoryScore;
        public String isPass;

        /**
         * Always 4, which differs from SkillListBean's 2, so theory rows and skill rows never
         * share a layout.
         */
        @Override
        public int getItemType() {
            return 4;
        }
    }
}
