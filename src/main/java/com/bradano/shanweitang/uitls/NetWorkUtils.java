/*
 * Returns the first non-loopback IPv4 address across network interfaces, in the order the platform
 * lists them, or an empty string when none is found.
 */
package com.bradano.shanweitang.uitls;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 网络工具
 */
public class NetWorkUtils {

    /**
     * 本机的 IPv4 地址(非回环), 没有时返回 ""
     */
    public static String getLocalIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when the machine has no interfaces, and the
            // loop guard covers that case.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // Socket errors are logged and fall through to the empty-string result.
            e.printStackTrace();
        }
        return "";
    }
}
