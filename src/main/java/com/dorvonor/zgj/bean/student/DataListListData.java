package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;
import java.util.Map;

public class DataListListData extends BaseData {

    private CategoryProgressEntity category;
    private Action action;
    private List<SearchEntity> search;
    private List<HeadEntity> head;
    private List<Map<String, String>> datas;

    public CategoryProgressEntity getCategory() {
        return category;
    }

    public void setCategory(CategoryProgressEntity category) {
        this.category = category;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public List<SearchEntity> getSearch() {
        return search;
    }

    public void setSearch(List<SearchEntity> search) {
        this.search = search;
    }

    public List<HeadEntity> getHead() {
        return head;
    }

    public void setHead(List<HeadEntity> head) {
        this.head = head;
    }

    public List<Map<String, String>> getDatas() {
        return datas;
    }

    public void setDatas(List<Map<String, String>> datas) {
        this.datas = datas;
    }

    public static class Action {

        private String add;

        public String getAdd() {
            return add;
        }

        public void setAdd(String add) {
            this.add = add;
        }
    }
}
