/*
 * Holds an inspection list response: a status code, a message, and a data object whose datas list
 * carries one item per inspection. Each item nests the inspection record, its images, an attention
 * list that reuses CooperationPersonnelBean.DataBean, and a BtnsBean of action flags. Display
 * strings such as project name, publisher, time-out message and result sit beside them. Only the
 * attention flag in BtnsBean has a setter; everything else is read-only once filled.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 隐患巡查列表（含草稿） */
public class QualityBean implements Serializable {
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
        /**
         * The data wrapper holds only this list, so reaching an item takes
         * getData().getDatas().get(i), and either of the first two steps can yield null.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean implements Serializable {
            private ProjectsInspectionBean projectsInspection;
            private List<ImagesBean> images;
            /**
             * Reuses the personnel entry type from CooperationPersonnelBean instead of a type of
             * its own, so changing that class also changes how this list is read.
             */
            private List<CooperationPersonnelBean.DataBean> attentions;
            /**
             * Holds the four button flags; they are primitive booleans and read as false when
             * unset.
             */
            private BtnsBean btns;
            private String projectName;
            private String publisher;
            private String publisherTime;
            private String timeOutMsg;
            private String result;
            private String responsibleUserName;
            /**
             * Primitive int, so an absent value reads as 0 and cannot be told apart from a real 0.
             */
            private int overDate;
            private int processingRecordCount;

            public ProjectsInspectionBean getProjectsInspection() {
                return projectsInspection;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public List<CooperationPersonnelBean.DataBean> getAttentions() {
                return attentions;
            }

            public BtnsBean getBtns() {
                return btns;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getPublisher() {
                return publisher;
            }

            public String getPublisherTime() {
                return publisherTime;
            }

            public String getTimeOutMsg() {
                return timeOutMsg;
            }

            public String getResult() {
                return result;
            }

            public String getResponsibleUserName() {
                return responsibleUserName;
            }

            public int getOverDate() {
                return overDate;
            }

            public int getProcessingRecordCount() {
                return processingRecordCount;
            }

            /**
             * The inspection record keeps its ids as longs, unlike the String ids used by some
             * other beans in this package. getProjectsInspection().getId() is the only id an item
             * carries.
             */
            public static class ProjectsInspectionBean implements Serializable {
                private long id;
                private long projectsId;
                private long createId;
                private long responsibleUserId;
                /**
                 * timeLimit is an int while createTime and updateTime are strings, so any date
                 * arithmetic needs the strings parsed first.
                 */
                private int timeLimit;
                private String type;
                private String category;
                private String level;
                private String record;
                private String entry;
                private String punishmentSuggestion;
                private String commitTypeName;
                private String createTime;
                private String updateTime;

                public long getId() {
                    return id;
                }

                public long getProjectsId() {
                    return projectsId;
                }

                public long getCreateId() {
                    return createId;
                }

                public long getResponsibleUserId() {
                    return responsibleUserId;
                }

                public int getTimeLimit() {
                    return timeLimit;
                }

                public String getType() {
                    return type;
                }

                public String getCategory() {
                    return category;
                }

                public String getLevel() {
                    return level;
                }

                public String getRecord() {
                    return record;
                }

                public String getEntry() {
                    return entry;
                }

                public String getPunishmentSuggestion() {
                    return punishmentSuggestion;
                }

                public String getCommitTypeName() {
                    return commitTypeName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }
            }

            public static class BtnsBean implements Serializable {
                private boolean isAttention;
                private boolean undoButton;
                private boolean supervisionButton;
                private boolean processingButton;

                /**
                 * Named isIsAttention because the field itself is isAttention. Bean introspection
                 * that strips the is prefix therefore sees a property called isAttention.
                 */
                public boolean isIsAttention() {
                    return isAttention;
                }

                /**
                 * The only setter in this file. It lets a caller change the attention flag on an
                 * item in place, while the other three button flags stay as received.
                 */
                public void setIsAttention(boolean isAttention) {
                    this.isAttention = isAttention;
                }

                public boolean isUndoButton() {
                    return undoButton;
                }

                public boolean isSupervisionButton() {
                    return supervisionButton;
                }

                public boolean isProcessingButton() {
                    return processingButton;
                }
            }
        }
    }
}
