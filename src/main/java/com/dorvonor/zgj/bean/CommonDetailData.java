/*
 * Carries one detail record: a dataType string, an auditId string and a Commondetailentity holding
 * the values. The values are grouped by field prefix (mr_, disease_, operation_, skill_,
 * activity_), and a list of UploadImageEntity images can be passed through an Android Parcel.
 */
package com.dorvonor.zgj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommonDetailData {

    public String dataType;
    public Commondetailentity values;
    public String auditId;

    /**
     * Non-static inner class, so an instance needs an enclosing CommonDetailData; the name
     * prefixes group the values by kind of record.
     */
    public class Commondetailentity {

        /**
         * 记录流水号
         */
        public String mr_no;

        public String mr_pName;
        public String mr_diagType;

        /**
         * 不通过原因
         */
        public String fail_reason;


        /**
         * 诊断
         */
        public String disease_mrNo;
        public String disease_pName;
        public String disease_diagName;
        public String disease_pDate;
        public String disease_isRescue;
        public String disease_isCharge;
        public String disease_treatStep;
        public String disease_diagType;


        /**
         * 操作
         */
        public String operation_mrNo;
        public String operation_pName;
        public String operation_operDate;
        public String operation_operName;
        public String operation_operRole;
        public String operation_memo;

        /**
         * 技能
         */
        public String skill_mrNo;
        public String skill_pName;
        public String skill_operDate;
        public String skill_operName;
        public String skill_result;


        /**
         * 活动
         */
        public String activity_date;
        public String activity_period;
        public String activity_way;
        public String activity_speaker;
        public String activity_content;

        /**
         * Declared as ArrayList, the type that Bundle.putParcelableArrayList accepts directly.
         */
        public ArrayList<UploadImageEntity> images;

    }


    /**
     * Image reference that Android can flatten into a Parcel; its three strings are written and
     * read in the same fixed order.
     */
    public static class UploadImageEntity implements Parcelable {

        public String imageFlow;
        public String imageUrl;
        public String thumbUrl;

        @Override
        public int describeContents() {
            // Zero: the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order imageFlow, imageUrl, thumbUrl must match the Parcel constructor;
            // reordering only one side swaps the values when they are read back.
            dest.writeString(this.imageFlow);
            dest.writeString(this.imageUrl);
            dest.writeString(this.thumbUrl);
        }

        public UploadImageEntity() {
        }

        /**
         * Reads the strings back in exactly the order writeToParcel wrote them.
         */
        protected UploadImageEntity(Parcel in) {
            this.imageFlow = in.readString();
            this.imageUrl = in.readString();
            this.thumbUrl = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR and uses it to rebuild instances and
         * arrays from a Parcel.
         */
        public static final Parcelable.Creator<UploadImageEntity> CREATOR = new Parcelable.Creator<UploadImageEntity>() {
            @Override
            public UploadImageEntity createFromParcel(Parcel source) {
                return new UploadImageEntity(source);
            }

            @Override
            public UploadImageEntity[] newArray(int size) {
                return new UploadImageEntity[size];
            }
        };
    }


}
