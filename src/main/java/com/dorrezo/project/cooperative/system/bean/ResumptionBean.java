/*
 * The outer wrapper is neither Parcelable nor Serializable, so only its list entries can be
 * parcelled. Each nested level writes its scalar fields and then its child list with
 * writeTypedList. Its protected Parcel constructor reads them back in exactly that order, using
 * the child type's CREATOR to rebuild the list. Booleans travel as a single byte, 1 or 0. A unit
 * also implements ListItemModel and holds a transient post list that no writeToParcel writes.
 */
package com.dorrezo.project.cooperative.system.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrezo.project.cooperative.system.model.ListItemModel;
import com.dorrezo.project.cooperative.system.model.resumption.ResumptionX;

import java.util.List;

/** 履职考核：项目 → 参建方 → 单位 → 岗位；项目与单位经 Intent 以 Parcelable 传递。 */
public class ResumptionBean {
    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {
        private String projectName;
        private List<ParticipateListBean> participateList;
        private boolean spread;

        /**
         * Must read in the same order writeToParcel writes: name, participant list, then the
         * spread byte. A mismatch shifts every later read and yields wrong values or an exception.
         */
        protected ListBean(Parcel in) {
            projectName = in.readString();
            // Rebuilds each child through ParticipateListBean.CREATOR. A null list written by
            // writeTypedList comes back as null, not as an empty list.
            participateList = in.createTypedArrayList(ParticipateListBean.CREATOR);
            // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
            spread = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(projectName);
            dest.writeTypedList(participateList);
            dest.writeByte((byte) (spread ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this public static CREATOR field, through which Android rebuilds a
         * ListBean. newArray serves typed array reads.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public String getProjectName() {
            return projectName;
        }

        public List<ParticipateListBean> getParticipateList() {
            return participateList;
        }

        public boolean isSpread() {
            return spread;
        }

        /**
         * Written into the Parcel with the entry, so the spread state survives passing the entry
         * through an Intent.
         */
        public void setSpread(boolean spread) {
            this.spread = spread;
        }

        public static class ParticipateListBean implements Parcelable {
            private int participateId;
            private String participateName;
            private List<DutiesListBean> dutiesList;

            /**
             * Reads the int id, the name, then the unit list, mirroring writeToParcel below. Keep
             * both in step when adding a field.
             */
            protected ParticipateListBean(Parcel in) {
                participateId = in.readInt();
                participateName = in.readString();
                // Children come back through DutiesListBean.CREATOR, which again restores
                // everything except postBeanList.
                dutiesList = in.createTypedArrayList(DutiesListBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(participateId);
                dest.writeString(participateName);
                dest.writeTypedList(dutiesList);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ParticipateListBean> CREATOR = new Creator<ParticipateListBean>() {
                @Override
                public ParticipateListBean createFromParcel(Parcel in) {
                    return new ParticipateListBean(in);
                }

                @Override
                public ParticipateListBean[] newArray(int size) {
                    return new ParticipateListBean[size];
                }
            };

            public int getParticipateId() {
                return participateId;
            }

            public String getParticipateName() {
                return participateName;
            }

            public List<DutiesListBean> getDutiesList() {
                return dutiesList;
            }

            /** 一个单位；在单位选择框中显示单位名称。postBeanList 是选中单位后另行查询的岗位，不随 Parcel 传递。 */
            public static class DutiesListBean implements Parcelable, ListItemModel {
                private long companyId;
                private String companyName;
                /**
                 * Mirrors the parent's participateId and participateName by name. Unlike there,
                 * these have setters and travel in the unit's own Parcel, so a unit rebuilt on its
                 * own still carries them.
                 */
                private int participateId;
                private String participateName;
                private List<PostListBean> postList;
                private boolean isSelected;
                /**
                 * A unit rebuilt by CREATOR always starts with null here. transient also keeps it
                 * out of Java serialization and out of JSON mappers that skip transient fields.
                 */
                private transient List<ResumptionX> postBeanList;

                /**
                 * Reads the long id, name, int participate id, participate name, post list and
                 * selection byte. writeToParcel must write the same six in this order.
                 */
                protected DutiesListBean(Parcel in) {
                    companyId = in.readLong();
                    companyName = in.readString();
                    participateId = in.readInt();
                    participateName = in.readString();
                    postList = in.createTypedArrayList(PostListBean.CREATOR);
                    // The picker selection is parcelled too, so a unit sent through an Intent
                    // arrives still marked selected or not.
                    isSelected = in.readByte() != 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(companyId);
                    dest.writeString(companyName);
                    dest.writeInt(participateId);
                    dest.writeString(participateName);
                    dest.writeTypedList(postList);
                    dest.writeByte((byte) (isSelected ? 1 : 0));
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<DutiesListBean> CREATOR = new Creator<DutiesListBean>() {
                    @Override
                    public DutiesListBean createFromParcel(Parcel in) {
                        return new DutiesListBean(in);
                    }

                    @Override
                    public DutiesListBean[] newArray(int size) {
                        return new DutiesListBean[size];
                    }
                };

                @Override
                public String getText() {
                    // Null-safe: a unit with no name gives an empty string to ListItemModel
                    // callers.
                    return companyName == null ? "" : companyName;
                }

                @Override
                public boolean isSelected() {
                    return isSelected;
                }

                @Override
                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public long getCompanyId() {
                    return companyId;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public int getParticipateId() {
                    return participateId;
                }

                public void setParticipateId(int participateId) {
                    this.participateId = participateId;
                }

                public String getParticipateName() {
                    return participateName;
                }

                public void setParticipateName(String participateName) {
                    this.participateName = participateName;
                }

                public List<PostListBean> getPostList() {
                    return postList;
                }

                public List<ResumptionX> getPostBeanList() {
                    return postBeanList;
                }

                /**
                 * Stores the list reference as given. The list is not copied, and it is dropped
                 * whenever the unit is parcelled.
                 */
                public void setPostBeanList(List<ResumptionX> postBeanList) {
                    this.postBeanList = postBeanList;
                }

                public static class PostListBean implements Parcelable {
                    private String postName;
                    private String postDesc;

                    /**
                     * Reads the two strings in write order; swapping them here would silently
                     * exchange name and description.
                     */
                    protected PostListBean(Parcel in) {
                        postName = in.readString();
                        postDesc = in.readString();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(postName);
                        dest.writeString(postDesc);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    public static final Creator<PostListBean> CREATOR = new Creator<PostListBean>() {
                        @Override
                        public PostListBean createFromParcel(Parcel in) {
                            return new PostListBean(in);
                        }

                        @Override
                        public PostListBean[] newArray(int size) {
                            return new PostListBean[size];
                        }
                    };

                    public String getPostName() {
                        return postName;
                    }

                    public String getPostDesc() {
                        return postDesc;
                    }
                }
            }
        }
    }
}
