/*
 * Holds a list of work records and lets each one travel through an Android Parcel. WorkBean's
 * writeToParcel flattens one int and six strings, and its protected Parcel constructor reads them
 * back in the same order when CREATOR is asked to rebuild a record. Any change to the fields must
 * be made in both places at the same position.
 */
package com.norvofen.zlh.bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class workExp extends workbean {
    private List<WorkBean> work;

    public List<WorkBean> getWork() {
        return work;
    }

    /**
     * Seven fields: work_id is an int and the rest are strings; all stay at null or 0 unless
     * filled from outside.
     */
    public static class WorkBean implements Parcelable {
        private int work_id;
        private String enterprise_name;
        private String start_time;
        private String end_time;
        private String trade;
        private String post_title;
        private String rewards_punishment;

        public int getWork_id() {
            return work_id;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getTrade() {
            return trade;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getRewards_punishment() {
            return rewards_punishment;
        }

        /**
         * Returns 0 since no file descriptors are written, only an int and strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order: work_id, enterprise_name, start_time, end_time, trade, post_title,
         * rewards_punishment, that is one int followed by six strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.work_id);
            dest.writeString(this.enterprise_name);
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
            dest.writeString(this.trade);
            dest.writeString(this.post_title);
            dest.writeString(this.rewards_punishment);
        }

        public WorkBean() {
        }

        /**
         * Must mirror writeToParcel exactly; reading end_time before start_time, for example,
         * would swap the two dates without any error.
         */
        protected WorkBean(Parcel in) {
            this.work_id = in.readInt();
            this.enterprise_name = in.readString();
            this.start_time = in.readString();
            this.end_time = in.readString();
            this.trade = in.readString();
            this.post_title = in.readString();
            this.rewards_punishment = in.readString();
        }

        /**
         * Android needs this static field to be named CREATOR; newArray returns an array of nulls
         * of the given size.
         */
        public static final Parcelable.Creator<WorkBean> CREATOR = new Parcelable.Creator<WorkBean>() {
            @Override
            public WorkBean createFromParcel(Parcel source) {
                return new WorkBean(source);
            }

            @Override
            public WorkBean[] newArray(int size) {
                return new WorkBean[size];
            }
        };
    }
}
