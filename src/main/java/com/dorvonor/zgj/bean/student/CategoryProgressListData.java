package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class CategoryProgressListData extends BaseData {

    private List<CategoryProgressEntity> catagories;
    private List<SearchEntity> search;

    public List<CategoryProgressEntity> getCatagories() {
        return catagories;
    }

    public void setCatagories(List<CategoryProgressEntity> catagories) {
        this.catagories = catagories;
    }

    public List<SearchEntity> getSearch() {
        return search;
    }

    public void setSearch(List<SearchEntity> search) {
        this.search = search;
    }
}
