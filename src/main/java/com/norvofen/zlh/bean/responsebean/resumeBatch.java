/*
 * Holds a list of resume summaries, each able to cross component boundaries inside an Android
 * Parcel. A ResumesBean is flattened by writeToParcel and rebuilt by its protected Parcel
 * constructor, which CREATOR calls for the framework. The write and read sequences must match
 * value for value: three ints and six strings, interleaved. Adding a field means updating both
 * methods at the same position, or later reads will shift.
 */
package com.norvofen.zlh.bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class resumeBatch {
    private List<ResumesBean> resumes;

    public List<ResumesBean> getResumes() {
        return resumes;
    }

    /**
     * Nine fields: uid and name are strings, resume_id, education and work_years are ints, and the
     * rest are strings.
     */
    public static class ResumesBean implements Parcelable {
        private String uid;
        private int resume_id;
        private String avatar;
        private String name;
        private int education;
        private int work_years;
        private String expect_title;
        private String work_address;
        private String expect_year_salary;

        public String getUid() {
            return uid;
        }

        public int getResume_id() {
            return resume_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getEducation() {
            return education;
        }

        public int getWork_years() {
            return work_years;
        }

        public String getExpect_title() {
            return expect_title;
        }

        public String getWork_address() {
            return work_address;
        }

        public String getExpect_year_salary() {
            return expect_year_salary;
        }

        /**
         * Returns 0 because the bean holds no file descriptors, only ints and strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order written: uid, resume_id, avatar, name, education, work_years, expect_title,
         * work_address, expect_year_salary, so the sequence of types is string, int, string,
         * string, int, int, string, string, string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeInt(this.resume_id);
            dest.writeString(this.avatar);
            dest.writeString(this.name);
            dest.writeInt(this.education);
            dest.writeInt(this.work_years);
            dest.writeString(this.expect_title);
            dest.writeString(this.work_address);
            dest.writeString(this.expect_year_salary);
        }

        public ResumesBean() {
        }

        /**
         * Must read the exact sequence that writeToParcel wrote; reading education before name,
         * for example, would take an int where a string was written and misalign every later
         * value.
         */
        protected ResumesBean(Parcel in) {
            this.uid = in.readString();
            this.resume_id = in.readInt();
            this.avatar = in.readString();
            this.name = in.readString();
            this.education = in.readInt();
            this.work_years = in.readInt();
            this.expect_title = in.readString();
            this.work_address = in.readString();
            this.expect_year_salary = in.readString();
        }

        /**
         * The framework finds this field by the name CREATOR; createFromParcel delegates to the
         * Parcel constructor, and newArray returns an array of nulls of the requested size.
         */
        public static final Parcelable.Creator<ResumesBean> CREATOR = new Parcelable.Creator<ResumesBean>() {
            @Override
            public ResumesBean createFromParcel(Parcel source) {
                return new ResumesBean(source);
            }

            @Override
            public ResumesBean[] newArray(int size) {
                return new ResumesBean[size];
            }
        };
    }
}
