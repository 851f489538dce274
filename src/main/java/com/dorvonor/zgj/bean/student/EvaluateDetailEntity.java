/*
 * Extends BaseData with a list of DatasBean entries that Android can pass through a Parcel. Each
 * entry holds a score, a target id and a target name as Strings.
 */
package com.dorvonor.zgj.bean.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class EvaluateDetailEntity extends BaseData{

    public List<DatasBean> datas;

    public static class DatasBean implements Parcelable {

        public String evalScore;
        public String targetFlow;
        public String targetName;

        @Override
        public int describeContents() {
            // Zero: the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order evalScore, targetFlow, targetName must match the Parcel constructor
            // below, or values swap on read.
            dest.writeString(this.evalScore);
            dest.writeString(this.targetFlow);
            dest.writeString(this.targetName);
        }

        public DatasBean() {
        }

        protected DatasBean(Parcel in) {
            this.evalScore = in.readString();
            this.targetFlow = in.readString();
            this.targetName = in.readString();
        }

        /**
         * Static CREATOR that Android looks up to rebuild DatasBean objects and arrays.
         */
        public static final Parcelable.Creator<DatasBean> CREATOR = new Parcelable.Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };
    }
}
