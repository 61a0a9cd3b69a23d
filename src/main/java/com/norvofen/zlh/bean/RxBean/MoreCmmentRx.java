/*
 * Holds an evalId, a uid, a name, an int userType and a boolean friend flag, all mutable and
 * unchecked; the ints default to 0 and the strings to null until set.
 */
package com.norvofen.zlh.bean.RxBean;

public class MoreCmmentRx extends BaseRxBean {
    private int evalId;
    private String uid;
    private String name;
    private int userType;
    /**
     * friend defaults to false, and its getter is named isFriend after the usual boolean
     * convention, not getFriend.
     */
    private boolean friend;

    public int getEvalId() {
        return evalId;
    }

    public void setEvalId(int evalId) {
        this.evalId = evalId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }
}
