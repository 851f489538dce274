/*
 * Response for a data list page: its category, search fields, column heads, rows and an Action, on
 * top of the common result fields. Gson fills each field by name and leaves any missing one null.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;
import java.util.Map;

public class DataListListData extends BaseData {

    private CategoryProgressEntity category;
    private Action action;
    private List<SearchEntity> search;
    private List<HeadEntity> head;
    /**
     * Each row maps string keys to string values, so a cell is looked up by key rather than by
     * position.
     */
    private List<Map<String, String>> datas;

    public CategoryProgressEntity getCategory() {
        return category;
    }

    public Action getAction() {
        return action;
    }

    public List<SearchEntity> getSearch() {
        return search;
    }

    public List<HeadEntity> getHead() {
        return head;
    }

    public List<Map<String, String>> getDatas() {
        return datas;
    }

    public static class Action {

        private String add;

        public String getAdd() {
            return add;
        }
    }
}
