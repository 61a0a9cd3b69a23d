// Stand-in for Umeng share (com.umeng.socialize): the sign-in/share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only three platforms here; Umeng's enum also lists others, such as QZONE.
     */
    SINA, QQ, WEIXIN
}
