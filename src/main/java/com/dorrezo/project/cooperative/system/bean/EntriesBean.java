/*
 * A three-level tree: DataBean categories hold ChildsBeanXX items, which may hold ChildsBeanX
 * leaves. Each level has an id and text, and the lower two add a value. Every field is read-only,
 * and each childs list is null when the source lacks it.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 隐患条目（两级分类，第二级可再带条目） */
public class EntriesBean implements Serializable {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String text;
        private List<ChildsBeanXX> childs;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public List<ChildsBeanXX> getChilds() {
            return childs;
        }

        public static class ChildsBeanXX implements Serializable {
            private String id;
            private String text;
            private String value;
            /**
             * Whether this list is null, empty or filled decides if the item is a leaf or a
             * parent, so callers check it before walking down.
             */
            private List<ChildsBeanX> childs;

            public String getId() {
                return id;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public List<ChildsBeanX> getChilds() {
                return childs;
            }

            /**
             * The leaf has the same id, text and value as ChildsBean but is a separate type, so
             * turning one into a ChildsBean means copying the three fields.
             */
            public static class ChildsBeanX implements Serializable {
                private String id;
                private String text;
                private String value;

                public String getId() {
                    return id;
                }

                public String getText() {
                    return text;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
