/*
 * Wraps the project reply, with a success flag, description and a DataBean payload, and exposes
 * getters only. DataBean implements Parcelable so it can travel between Android components. The
 * constructor that takes a Parcel and writeToParcel must read and write fields in the same order:
 * int, four strings, int.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/** 疫情防控填报项目: the project with its reporter and whether work has resumed (isMultiplex 1). */
public class ProjectResponse {
    private boolean success;
    private String description;
    private DataBean data;

    public boolean isSuccess() { return success; }
    public String getDescription() { return description; }
    /**
     * Null if the reply carried no payload, because no setter or initializer fills it here.
     */
    public DataBean getData() { return data; }

    /**
     * Has a public no-argument constructor and no setters, so its fields are filled only by
     * reflection or by the Parcel constructor.
     */
    public static class DataBean implements Parcelable {
        private int projectId;
        private String projectName;
        private String groupName;
        private String name;
        private String phone;
        private int isMultiplex;

        public DataBean() { }

        /**
         * Reads in exactly the order writeToParcel writes. Swapping any two lines on only one side
         * would shift later fields, for example putting groupName into projectName.
         */
        protected DataBean(Parcel in) {
            projectId = in.readInt();
            projectName = in.readString();
            groupName = in.readString();
            name = in.readString();
            phone = in.readString();
            isMultiplex = in.readInt();
        }

        /**
         * Writes projectId first and isMultiplex last, matching the read order in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(projectId);
            dest.writeString(projectName);
            dest.writeString(groupName);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeInt(isMultiplex);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() { return 0; }

        /**
         * Android looks up this public static field named CREATOR to rebuild DataBean objects from
         * a Parcel, including arrays sized by newArray.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) { return new DataBean(in); }

            @Override
            public DataBean[] newArray(int size) { return new DataBean[size]; }
        };

        public int getProjectId() { return projectId; }
        public String getProjectName() { return projectName; }
        public String getGroupName() { return groupName; }
        public String getName() { return name; }
        public String getPhone() { return phone; }
        public int getIsMultiplex() { return isMultiplex; }
    }
}
