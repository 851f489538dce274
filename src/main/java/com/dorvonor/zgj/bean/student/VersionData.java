/*
 * Wraps a VersionEntity that carries an Android version string, a download address and update
 * notes. The version entity is reached through plain getters and setters that do no checking.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

public class VersionData extends BaseData {
    /**
     * Starts null, and getData returns whatever was last set, including null.
     */
    private VersionEntity data;

    public VersionEntity getData() {
        return data;
    }

    public void setData(VersionEntity data) {
        this.data = data;
    }
    /**
     * This is an inner, non-static class, so each instance is bound to an enclosing VersionData
     * and cannot be created without one.
     */
    public class VersionEntity{
        /**
         * androidVersion : android版本号
         * androidURL : android下载地址
         * updateDesc : 更新说明
         */
        private String androidVersion;
        private String androidURL;
        private String updateDesc;

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getAndroidURL() {
            return androidURL;
        }

        public void setAndroidURL(String androidURL) {
            this.androidURL = androidURL;
        }

        public String getUpdateDesc() {
            return updateDesc;
        }

        public void setUpdateDesc(String updateDesc) {
            this.updateDesc = updateDesc;
        }
    }
}
