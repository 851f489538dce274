/*
 * Extends BaseData with five String fields, including two length values held as text.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

public class DiscipleTips extends BaseData {

    public String topTips;
    public String gsxdLength;
    public String buttomTips;
    public String jdxxLength;
    public String jdya_lzsb;
}
