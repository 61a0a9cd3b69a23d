/*
 * Carries a person's education history in two list shapes, edu of EduBean and education of
 * EducationBean, plus an int change_time, on top of what edudatas provides. Both nested types
 * implement Android's Parcelable. Each writeToParcel writes its fields in a fixed order, the
 * protected Parcel constructor reads them back in that same order, and CREATOR calls that
 * constructor when the platform rebuilds an instance. Gson's @SerializedName maps EduBean.degree
 * to the highest_edu key, which EducationBean uses under its own field name.
 */
package com.norvofen.zlh.bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.norvofen.zlh.view.binder.Resume.edudatas;

import java.util.List;

public class eduExp extends edudatas {

    /**
     * Held as an int with no conversion; it reads 0 when never set.
     */
    private int change_time;
    /**
     * Both lists are stored by reference and are null until set; they are independent, and nothing
     * copies entries between them.
     */
    private List<EduBean> edu;
    private List<EducationBean> education;

    public int getChange_time() {
        return change_time;
    }

    public void setChange_time(int change_time) {
        this.change_time = change_time;
    }

    public List<EduBean> getEdu() {
        return edu;
    }

    public void setEdu(List<EduBean> edu) {
        this.edu = edu;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public void setEducation(List<EducationBean> education) {
        this.education = education;
    }

    /**
     * Education record whose fields match the keys in its block comment; being Parcelable,
     * instances can be placed in a Bundle and rebuilt on the other side.
     */
    public static class EducationBean implements Parcelable {
        /**
         *
         edu_id	int		教育经历id
         university	String		毕业院校
         entrollment_time	String		入学时间
         graduation_time	String		毕业时间
         major	String		专业
         highest_edu	int		最高学历
         general_recruitment	int		是否统招
         */
        private int edu_id;
        private String university;
        private String entrollment_time;
        private String graduation_time;
        private String major;
        private int highest_edu;
        private int general_recruitment;

        public int getEdu_id() {
            return edu_id;
        }

        public void setEdu_id(int edu_id) {
            this.edu_id = edu_id;
        }

        public String getUniversity() {
            return university;
        }

        public void setUniversity(String university) {
            this.university = university;
        }

        public String getEntrollment_time() {
            return entrollment_time;
        }

        public void setEntrollment_time(String entrollment_time) {
            this.entrollment_time = entrollment_time;
        }

        public String getGraduation_time() {
            return graduation_time;
        }

        public void setGraduation_time(String graduation_time) {
            this.graduation_time = graduation_time;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public int getHighest_edu() {
            return highest_edu;
        }

        public void setHighest_edu(int highest_edu) {
            this.highest_edu = highest_edu;
        }

        public int getGeneral_recruitment() {
            return general_recruitment;
        }

        public void setGeneral_recruitment(int general_recruitment) {
            this.general_recruitment = general_recruitment;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the wire format: ints and strings alternate exactly as the Parcel
            // constructor reads them, so adding a field means appending it at the same spot in
            // both methods.
            dest.writeInt(this.edu_id);
            // Parcel.writeString accepts null and readString returns it, so an unset string stays
            // null across the round trip.
            dest.writeString(this.university);
            dest.writeString(this.entrollment_time);
            dest.writeString(this.graduation_time);
            dest.writeString(this.major);
            dest.writeInt(this.highest_edu);
            dest.writeInt(this.general_recruitment);
        }

        public EducationBean() {
        }

        /**
         * Reads back in the writeToParcel order; reading a string where an int was written would
         * shift every later field and corrupt the object.
         */
        protected EducationBean(Parcel in) {
            this.edu_id = in.readInt();
            this.university = in.readString();
            this.entrollment_time = in.readString();
            this.graduation_time = in.readString();
            this.major = in.readString();
            this.highest_edu = in.readInt();
            this.general_recruitment = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field to rebuild a Parcelable, and createFromParcel
         * just delegates to the protected constructor.
         */
        public static final Parcelable.Creator<EducationBean> CREATOR = new Parcelable.Creator<EducationBean>() {
            @Override
            public EducationBean createFromParcel(Parcel source) {
                return new EducationBean(source);
            }

            @Override
            public EducationBean[] newArray(int size) {
                return new EducationBean[size];
            }
        };
    }

    public static class EduBean implements Parcelable {
        /**
         entrollment_time	String		入学年月
         job  	String		工作
         major	String		专业
         university_name	String		毕业院校
         degree   	int		最高学历
         edu_id	int		教育经历id
         graduation_time	String		毕业年月
         rewards_punishment	String		奖罚信息
         */
        private String entrollment_time;

        public String getRewards_punishment() {
            return rewards_punishment;
        }

        public void setRewards_punishment(String rewards_punishment) {
            this.rewards_punishment = rewards_punishment;
        }

        /**
         * rewards_punishment is declared second but written and read last; Parcel order follows
         * the write calls, not the order in which fields are declared.
         */
        private String rewards_punishment;
        private String job;
        private String major;
        private String university_name;
        private int edu_id;
        private String graduation_time;
        /**
         * Gson fills degree from the JSON key highest_edu, so the Java name can differ from the
         * server key.
         */
        @SerializedName("highest_edu")
        private int degree;

        public String getEntrollment_time() {
            return entrollment_time;
        }

        public void setEntrollment_time(String entrollment_time) {
            this.entrollment_time = entrollment_time;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getUniversity_name() {
            return university_name;
        }

        public void setUniversity_name(String university_name) {
            this.university_name = university_name;
        }

        public int getEdu_id() {
            return edu_id;
        }

        public void setEdu_id(int edu_id) {
            this.edu_id = edu_id;
        }

        public String getGraduation_time() {
            return graduation_time;
        }

        public void setGraduation_time(String graduation_time) {
            this.graduation_time = graduation_time;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write sequence is entrollment_time, job, major, university_name, edu_id,
            // graduation_time, degree, rewards_punishment; the constructor below must read those
            // eight in the same sequence.
            dest.writeString(this.entrollment_time);
            dest.writeString(this.job);
            dest.writeString(this.major);
            dest.writeString(this.university_name);
            dest.writeInt(this.edu_id);
            dest.writeString(this.graduation_time);
            dest.writeInt(this.degree);
            dest.writeString(this.rewards_punishment);
        }

        public EduBean() {
        }

        protected EduBean(Parcel in) {
            this.entrollment_time = in.readString();
            this.job = in.readString();
            this.major = in.readString();
            this.university_name = in.readString();
            this.edu_id = in.readInt();
            this.graduation_time = in.readString();
            // degree is read before rewards_punishment; swapping these two reads would send the
            // int's bytes into a string read and break both fields.
            this.degree = in.readInt();
            this.rewards_punishment = in.readString();
        }

        public static final Parcelable.Creator<EduBean> CREATOR = new Parcelable.Creator<EduBean>() {
            @Override
            public EduBean createFromParcel(Parcel source) {
                return new EduBean(source);
            }

            @Override
            public EduBean[] newArray(int size) {
                // Supplies a typed array of the requested length, filled with nulls, for the
                // platform to fill from the parcel.
                return new EduBean[size];
            }
        };
    }
}
