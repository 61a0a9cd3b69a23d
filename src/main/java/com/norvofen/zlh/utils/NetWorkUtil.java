/*
 * Finds an IPv4 address of the device by walking the network interfaces in the order the system
 * lists them. It skips interfaces that are down, loopback addresses and IPv6 addresses.
 */
package com.norvofen.zlh.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public class NetWorkUtil {
    /** The device's first non-loopback IPv4 address, "" when offline. */
    public static String getIp(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when the device has no interfaces at all.
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface ni : Collections.list(interfaces)) {
                if (!ni.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        // The first match wins, so with Wi-Fi and mobile both up, the result
                        // depends on the listing order.
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failed interface query is logged and falls through to the empty string, the same
            // answer as being offline.
            LogUtil.d("NetWorkUtil", "getIp: " + e);
        }
        return "";
    }
}
