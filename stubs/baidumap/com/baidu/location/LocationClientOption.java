// Stand-in for the Baidu location SDK: how often the client locates (0 = once).
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setScanSpan(int milliseconds) {
        scanSpan = milliseconds;
    }
}
