/*
 * Holds today's punch records: data wraps one list, each entry with id, type name, time, position
 * and file URL. Reading entries takes getData().getCheckDeailVoList(), and either step can be null
 * when the response lacks it.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 当日考勤打卡记录 */
public class KaoqinBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<CheckDeailVoListBean> checkDeailVoList;

        public List<CheckDeailVoListBean> getCheckDeailVoList() {
            return checkDeailVoList;
        }

        /**
         * Shares its simple name with KaoQinHistoryBean's nested class but adds id and fileUrl, so
         * the two are different types and cannot be assigned to each other.
         */
        public static class CheckDeailVoListBean implements Serializable {
            private String id;
            private String checkTypeName;
            private String checkTime;
            private String checkPosition;
            private String fileUrl;

            public String getId() {
                return id;
            }

            public String getCheckTypeName() {
                return checkTypeName;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public String getCheckPosition() {
                return checkPosition;
            }

            public String getFileUrl() {
                return fileUrl;
            }
        }
    }
}
