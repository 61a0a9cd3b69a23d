/*
 * Holds a list of project records and lets each record be passed through an Android Parcel, for
 * example between components. Each ProjectBean is written by writeToParcel and rebuilt by its
 * Parcel constructor, reached through CREATOR, and the two must handle the same fields in the same
 * order.
 */
package com.norvofen.zlh.bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvofen.zlh.view.binder.Resume.Projects;

import java.util.List;

public class projectExp extends Projects {
    /**
     * Nothing in this class assigns the list, so it stays null unless something outside the class
     * fills it.
     */
    private List<ProjectBean> project;

    public List<ProjectBean> getProject() {
        return project;
    }

    public static class ProjectBean implements Parcelable {
        private int pexp_id;
        private String project_name;
        private String enterprise_name;
        private String project_description;

        public int getPexp_id() {
            return pexp_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getProject_description() {
            return project_description;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes pexp_id as an int, then three strings in a fixed order; a Parcel stores values by
         * position and has no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.pexp_id);
            dest.writeString(this.project_name);
            dest.writeString(this.enterprise_name);
            dest.writeString(this.project_description);
        }

        public ProjectBean() {
        }

        /**
         * Reads in the same order writeToParcel wrote; swapping two readString calls would
         * silently exchange, say, project_name and enterprise_name.
         */
        protected ProjectBean(Parcel in) {
            this.pexp_id = in.readInt();
            this.project_name = in.readString();
            this.enterprise_name = in.readString();
            this.project_description = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR when unparcelling; newArray only
         * allocates an array of nulls for the framework to fill.
         */
        public static final Parcelable.Creator<ProjectBean> CREATOR = new Parcelable.Creator<ProjectBean>() {
            @Override
            public ProjectBean createFromParcel(Parcel source) {
                return new ProjectBean(source);
            }

            @Override
            public ProjectBean[] newArray(int size) {
                return new ProjectBean[size];
            }
        };
    }
}
