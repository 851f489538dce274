/*
 * Carries identifiers, a theory score, two button values, five lists of CommonBean rows and a list
 * of rotation summaries. CommonBean and DataListBean implement MultiItemEntity, so a multi-type
 * adapter picks each row's layout from getItemType(). They also implement Parcelable, so they can
 * be put into Intents and Bundles. DataListBean nests RotationListBean items, which are parceled
 * through RotationListBean.CREATOR.
 */
package com.dorvonor.zgj.bean.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class GraduationApplyEntity extends BaseData {


    public String doctorFlow;
    public String recruitFlow;
    public String theoryScore;
    public String submitButton;
    public String newSubmitButton;
    public List<CommonBean> auditOpinion;
    public List<CommonBean> doctorInfo;
    public List<CommonBean> examinationInfo;
    public List<CommonBean> examinationMaterials;
    public List<CommonBean> publicCourseScore;
    public List<DataListBean> dataList;

    public static class AuditOpinionBean {
        public String inputId;
        public String label;
        public String value;
    }

    public static class DataListBean implements MultiItemEntity,Parcelable {
        public String rotationType;
        public String allSchMonth;
        public String completeBiAvg;
        public String outCompleteBiAvg;
        public String avgAuditBiAvg;
        public String over;
        public List<RotationListBean> rotationList;

        /**
         * Returns 0 when rotationList is present and 1 when it is null; an empty but non-null list
         * still gives 0, so presence decides the type, not size.
         */
        @Override
        public int getItemType() {
            if(rotationList != null)
                return 0;
            else
                return 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here must match the Parcel constructor exactly, because a Parcel is read back
         * by position; a new field goes at the same place in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rotationType);
            dest.writeString(this.allSchMonth);
            dest.writeString(this.completeBiAvg);
            dest.writeString(this.outCompleteBiAvg);
            dest.writeString(this.avgAuditBiAvg);
            dest.writeString(this.over);
            // A null list is written as length -1, and createTypedArrayList turns that back into
            // null, so getItemType() gives the same answer after a round trip.
            dest.writeTypedList(this.rotationList);
        }

        /**
         * Required because declaring the Parcel constructor removes Java's implicit no-arg
         * constructor.
         */
        public DataListBean() {
        }

        protected DataListBean(Parcel in) {
            this.rotationType = in.readString();
            this.allSchMonth = in.readString();
            this.completeBiAvg = in.readString();
            this.outCompleteBiAvg = in.readString();
            this.avgAuditBiAvg = in.readString();
            this.over = in.readString();
            this.rotationList = in.createTypedArrayList(RotationListBean.CREATOR);
        }

        /**
         * Android looks up this public static CREATOR to rebuild instances; newArray only
         * allocates and leaves every slot null.
         */
        public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
            @Override
            public DataListBean createFromParcel(Parcel source) {
                return new DataListBean(source);
            }

            @Override
            public DataListBean[] newArray(int size) {
                return new DataListBean[size];
            }
        };
    }

    public static class ExaminationInfoBean {
        public String inputId;
        public String label;
        public String value;
    }

    public static class ExaminationMaterialsBean {
        public String inputId;
        public String label;
        public String value;
    }

    public static class PublicCourseScoreBean {
        public String inputId;
        public String label;
        public String value;
    }

    public static class CommonBean implements MultiItemEntity,Parcelable {
        public String inputId;
        public String label;
        public String value;
        public String type;

        /**
         * null gives 0, "img" 1, "select" 2, "edit" 3, and any other string 4, so "text" lands in
         * 4; putting the literal first in equals keeps each check null-safe.
         */
        @Override
        public int getItemType() {
            if (type == null)
                return 0;
            else if ("img".equals(type))
                return 1;
            else if ("select".equals(type))
                return 2;
            else if ("edit".equals(type))
                return 3;
            else
                return 4;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same positional rule as DataListBean: the constructor below reads inputId, label, value
         * and type in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.inputId);
            dest.writeString(this.label);
            dest.writeString(this.value);
            dest.writeString(this.type);
        }

        public CommonBean() {
        }

        protected CommonBean(Parcel in) {
            this.inputId = in.readString();
            this.label = in.readString();
            this.value = in.readString();
            this.type = in.readString();
        }

        public static final Creator<CommonBean> CREATOR = new Creator<CommonBean>() {
            @Override
            public CommonBean createFromParcel(Parcel source) {
                return new CommonBean(source);
            }

            @Override
            public CommonBean[] newArray(int size) {
                return new CommonBean[size];
            }
        };
    }
}
