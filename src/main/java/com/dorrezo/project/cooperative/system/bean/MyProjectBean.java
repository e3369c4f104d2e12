/*
 * Holds a project list response that may carry its entries under either list or data, both typed
 * as the same project entry. Each project entry implements ListItemModel: getText supplies the
 * display name and isSelected/setSelected hold the selection state. That selection state is kept
 * apart from the separate ischeck flag. A project also carries a nested list of name and roles
 * pairs.
 */
package com.dorrezo.project.cooperative.system.bean;

import com.dorrezo.project.cooperative.system.model.ListItemModel;
import java.io.Serializable;
import java.util.List;

/** 我的项目列表（/api/projectsInspection/projects 等） */
public class MyProjectBean implements Serializable {
    private int code;
    private String msg;
    private List<ListBeanX> list;
    /**
     * Same element type as list, so callers can read whichever of the two is non-null.
     */
    private List<ListBeanX> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public List<ListBeanX> getData() {
        return data;
    }

    /** 项目；在选择框中显示项目名称 */
    public static class ListBeanX implements Serializable, ListItemModel {
        private int id;
        private String projectName;
        private String type;
        /**
         * Independent of isSelected: setIscheck does not change the ListItemModel selection, and
         * setSelected does not change this.
         */
        private boolean ischeck;
        private List<ListBean> list;
        private boolean isSelected;

        @Override
        public String getText() {
            // Null-safe: a project with no name yields an empty string, so ListItemModel callers
            // never receive null.
            return projectName == null ? "" : projectName;
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getType() {
            return type;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        /**
         * Reads the same field as isIscheck under a get prefix.
         */
        public boolean getIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String name;
            private String roles;

            public String getName() {
                return name;
            }

            public String getRoles() {
                return roles;
            }
        }
    }
}
