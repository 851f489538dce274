/*
 * Holds the body of the trainingOpinions response. OpinionActivity hands its datas list to
 * OpinionAdapter as one row per opinion, and after a successful reply it edits that row's bean in
 * place.
 */
package com.dorvonor.zgj.main.admin.model;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class OpinionEntity extends BaseData {


    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * statusId : NotRepaly
         * replyTime :
         * evaTime : 2017-03-07 10:18
         * opinionReplyName :
         * opinionUserContent : 1
         * userPhone :
         * trainingOpinionFlow : 06bad0de6c8247cfb7d35101056bd856
         * opinionUserName : admin
         * opinionUserFlow : 92040160bf50422db9c08f802d264bca
         * userHeadImg :
         * opinionReplyUserFlow :
         * userName :
         * statusName : 未回复
         * opinionReplyContent :
         */

        public String statusId;
        public String replyTime;
        public String evaTime;
        public String opinionReplyName;
        public String opinionUserContent;
        /**
         * When this is empty, tapping the name shows a toast and no dial intent is sent.
         */
        public String userPhone;
        /**
         * This opinion id is sent as trainingOpinionFlow when a reply is saved.
         */
        public String trainingOpinionFlow;
        public String opinionUserName;
        public String opinionUserFlow;
        public String userHeadImg;
        public String opinionReplyUserFlow;
        public String userName;
        public String statusName;
        public String opinionReplyContent;
    }
}
