/*
 * Holds a post_id and a list of resume entries. Each ResumeListBean is Parcelable, so Android can
 * write it into a Parcel and rebuild it, for example when passing it between components. The
 * enclosing class itself does not implement Parcelable. Each entry carries five strings: uid,
 * sender_uid, receiver_uid, text and hr_text.
 */
package com.norvofen.zlh.bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class hrsendresume {
    private int post_id;
    private List<ResumeListBean> resume_list;

    public int getPost_id() {
        return post_id;
    }

    public List<ResumeListBean> getResume_list() {
        return resume_list;
    }

    public static class ResumeListBean implements Parcelable {
        private String uid;
        private String sender_uid;
        private String receiver_uid;
        private String text;
        private String hr_text;

        public String getUid() {
            return uid;
        }

        public String getSender_uid() {
            return sender_uid;
        }

        public String getReceiver_uid() {
            return receiver_uid;
        }

        public String getText() {
            return text;
        }

        public String getHr_text() {
            return hr_text;
        }

        /**
         * Reads the five strings in exactly the order writeToParcel writes them. Adding, removing
         * or reordering a field in one method without the other shifts every later value into the
         * wrong field.
         */
        protected ResumeListBean(Parcel in) {
            uid = in.readString();
            sender_uid = in.readString();
            receiver_uid = in.readString();
            text = in.readString();
            hr_text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(sender_uid);
            dest.writeString(receiver_uid);
            dest.writeString(text);
            dest.writeString(hr_text);
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors, which matches the
            // five plain strings written.
            return 0;
        }

        /**
         * Android's Parcelable contract requires a public static CREATOR field. It rebuilds
         * entries through the protected Parcel constructor and allocates arrays of the requested
         * size.
         */
        public static final Creator<ResumeListBean> CREATOR = new Creator<ResumeListBean>() {
            @Override
            public ResumeListBean createFromParcel(Parcel in) {
                return new ResumeListBean(in);
            }

            @Override
            public ResumeListBean[] newArray(int size) {
                return new ResumeListBean[size];
            }
        };
    }
}
