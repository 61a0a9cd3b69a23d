/*
 * Order payload with ids, an alias and three lists, passed between Android components as a
 * Parcelable. A Parcel carries no field names, so writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. Adding a field means changing both at matching
 * positions.
 */
package com.norvofen.zlh.bean.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewOrder implements Parcelable{

    private String collect_id;
    private String enterprise_alias;
    private int to;
    private List<String> referee_alias_list;
    private List<Integer> service_id_list;
    private List<String> user_alias_list;

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getEnterprise_alias() {
        return enterprise_alias;
    }

    public void setEnterprise_alias(String enterprise_alias) {
        this.enterprise_alias = enterprise_alias;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public List<String> getReferee_alias_list() {
        return referee_alias_list;
    }

    public void setReferee_alias_list(List<String> referee_alias_list) {
        this.referee_alias_list = referee_alias_list;
    }

    public List<Integer> getService_id_list() {
        return service_id_list;
    }

    public void setService_id_list(List<Integer> service_id_list) {
        this.service_id_list = service_id_list;
    }

    public List<String> getUser_alias_list() {
        return user_alias_list;
    }

    public void setUser_alias_list(List<String> user_alias_list) {
        this.user_alias_list = user_alias_list;
    }

    @Override
    public String toString() {
        return "NewOrder{" +
                "collect_id='" + collect_id + '\'' +
                ", enterprise_alias='" + enterprise_alias + '\'' +
                ", to=" + to +
                ", referee_alias_list=" + referee_alias_list +
                ", service_id_list=" + service_id_list +
                ", user_alias_list=" + user_alias_list +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.collect_id);
        dest.writeString(this.enterprise_alias);
        dest.writeInt(this.to);
        dest.writeStringList(this.referee_alias_list);
        // The Integer list goes through the generic writeList, so the reader must use readList
        // into a list it creates, as the constructor does.
        dest.writeList(this.service_id_list);
        dest.writeStringList(this.user_alias_list);
    }

    /**
     * Public no-arg constructor leaves all fields null or 0, for callers that fill the object
     * through setters.
     */
    public NewOrder() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: two strings, the int, the referee list, the
     * service ids, then the user list.
     */
    protected NewOrder(Parcel in) {
        this.collect_id = in.readString();
        this.enterprise_alias = in.readString();
        this.to = in.readInt();
        this.referee_alias_list = in.createStringArrayList();
        // readList appends into an existing list, so one is created first; Integer's class loader
        // is passed to unmarshal the boxed values.
        this.service_id_list = new ArrayList<Integer>();
        in.readList(this.service_id_list, Integer.class.getClassLoader());
        this.user_alias_list = in.createStringArrayList();
    }

    /**
     * Required by the Parcelable contract, so the framework can rebuild NewOrder instances and
     * arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<NewOrder> CREATOR = new Parcelable.Creator<NewOrder>() {
        @Override
        public NewOrder createFromParcel(Parcel source) {
            return new NewOrder(source);
        }

        @Override
        public NewOrder[] newArray(int size) {
            return new NewOrder[size];
        }
    };
}
