/*
 * Adds category progress rows and search fields to the common result fields. Gson fills both lists
 * by field name, so either stays null when the response lacks it.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class CategoryProgressListData extends BaseData {

    private List<CategoryProgressEntity> catagories;
    private List<SearchEntity> search;

    public List<CategoryProgressEntity> getCatagories() {
        return catagories;
    }

    public List<SearchEntity> getSearch() {
        return search;
    }
}
