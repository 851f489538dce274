/*
 * Holds one rotation row of nine String fields. It implements Parcelable so lists of it can be
 * written with writeTypedList and rebuilt with createTypedArrayList, as DataListBean does.
 */
package com.dorvonor.zgj.bean.student;

import android.os.Parcel;
import android.os.Parcelable;

public class RotationListBean implements Parcelable{

    public String auditBi;
    public String completeBi;
    public String imageUrl;
    public String outCompleteBi;
    public String realMonthMap;
    public String schDeptName;
    public String standardDeptName;
    public String schMonth;//轮转时间
    public String schDate;
    /**
     * Needed because declaring the Parcel constructor below removes the implicit no-arg
     * constructor.
     */
    public RotationListBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all nine strings in declaration order, and the Parcel constructor reads them in that
     * same order, so reordering either side shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.auditBi);
        dest.writeString(this.completeBi);
        dest.writeString(this.imageUrl);
        dest.writeString(this.outCompleteBi);
        dest.writeString(this.realMonthMap);
        dest.writeString(this.schDeptName);
        dest.writeString(this.standardDeptName);
        dest.writeString(this.schMonth);
        dest.writeString(this.schDate);
    }

    protected RotationListBean(Parcel in) {
        this.auditBi = in.readString();
        this.completeBi = in.readString();
        this.imageUrl = in.readString();
        this.outCompleteBi = in.readString();
        this.realMonthMap = in.readString();
        this.schDeptName = in.readString();
        this.standardDeptName = in.readString();
        this.schMonth = in.readString();
        this.schDate = in.readString();
    }

    /**
     * Parcel readers such as createTypedArrayList look up this static CREATOR; newArray returns an
     * array of nulls for them to fill.
     */
    public static final Creator<RotationListBean> CREATOR = new Creator<RotationListBean>() {
        @Override
        public RotationListBean createFromParcel(Parcel source) {
            return new RotationListBean(source);
        }

        @Override
        public RotationListBean[] newArray(int size) {
            return new RotationListBean[size];
        }
    };
}
