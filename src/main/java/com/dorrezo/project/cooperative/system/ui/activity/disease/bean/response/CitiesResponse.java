/*
 * Models the reply for the province, city and district tree as three nested levels, each with an
 * id, a name and a list of the level below. The outer class carries the success flag and server
 * description beside the top-level list. A caller reads down the tree by chaining getters:
 * getData().get(i).getChildren().get(j).getChildren() gives the districts of city j in province i.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response;

import java.util.List;

/** 省市区树 (省 → 市 → 区) */
public class CitiesResponse {
    private boolean success;
    private String description;
    /**
     * Top level of the tree. It has no initializer, so it is null until setData runs.
     */
    private List<DataBean> data;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private int id;
        private String cityName;
        /**
         * Nothing here initializes this list, so code that walks the tree must check each level
         * for null before iterating.
         */
        private List<ChildrenBeanX> children;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getCityName() { return cityName; }
        public void setCityName(String cityName) { this.cityName = cityName; }
        public List<ChildrenBeanX> getChildren() { return children; }
        public void setChildren(List<ChildrenBeanX> children) { this.children = children; }

        public static class ChildrenBeanX {
            private int id;
            private String cityName;
            private List<ChildrenBean> children;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getCityName() { return cityName; }
            public void setCityName(String cityName) { this.cityName = cityName; }
            public List<ChildrenBean> getChildren() { return children; }
            public void setChildren(List<ChildrenBean> children) { this.children = children; }

            /**
             * Leaf level with no children list, so the walk stops here.
             */
            public static class ChildrenBean {
                private int id;
                private String cityName;

                public int getId() { return id; }
                public void setId(int id) { this.id = id; }
                public String getCityName() { return cityName; }
                public void setCityName(String cityName) { this.cityName = cityName; }
            }
        }
    }
}
