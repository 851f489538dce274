/*
 * Holds name, inputId and value strings plus an isChecked flag that starts false.
 */
package com.dorvonor.zgj.bean.student;

public class AttachmentEntity {
    public String name;
    public String inputId;
    public String value;
    public boolean isChecked;
}
