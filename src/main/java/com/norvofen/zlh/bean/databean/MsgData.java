/*
 * Process-wide holder for one int count, created lazily by instance(). clean() drops the instance,
 * so the next instance() call starts over from zero.
 */
package com.norvofen.zlh.bean.databean;

public class MsgData {
    private  MsgData(){}
    private static MsgData enterCert;
    public static MsgData instance(){
        if (enterCert==null){
            enterCert=new MsgData();
        }
        return enterCert;
    }

    public void clean(){
        enterCert=null;
    }

    int deliveryNUm;

    public int getDeliveryNUm() {
        return deliveryNUm;
    }

    public void setDeliveryNUm(int deliveryNUm) {
        this.deliveryNUm = deliveryNUm;
    }
}
