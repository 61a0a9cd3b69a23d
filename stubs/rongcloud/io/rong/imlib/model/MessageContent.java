// Stand-in for the RongCloud IM SDK: base of every message body; encode() gives the bytes sent.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();
}
