package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

public class ImageEntity extends BaseData {

    public String resultPath;
}
