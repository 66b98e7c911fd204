/*
 * Looks up a hardware address once and stores it in LeftPreference under "mac"; initMac does the
 * lookup only while that stored value is empty. getMac first reads the wlan0 interface, then falls
 * back to the interface holding the first non-loopback IPv4 address, and returns "" when neither
 * result passes isMacValid. Instances come from a double-checked singleton that keeps the Context
 * given on the first getInstance call. Each lookup swallows its exceptions and signals failure
 * with null or "" instead of throwing.
 */
package com.renrivik.rerurneeapp.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.renrivik.jo3.core.util.LeftPreference;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class MacUtils {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile MacUtils instance = null;
    private final Context mContext;

    public MacUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first caller's Context is stored; Contexts passed on later calls are ignored.
     */
    public static MacUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (MacUtils.class) {
                if (instance == null) {
                    instance = new MacUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * Whatever getMac returns is saved, including "", so a failed lookup is tried again on the
     * next call.
     */
    public void initMac() {
        if (TextUtils.isEmpty(LeftPreference.getCustomAppProfile("mac"))) {
            LeftPreference.addCustomAppProfile("mac", getMac());
        }
    }

    /**
     * 外界获取mac的入口
     *
     * @return
     */
    private String getMac() {
        String mac = "";

        //根据NetworkInterfaces 获取mac地址
        mac = getMacByNetWorkInterfaces();

        // isMacValid treats null and "" the same, so either failure from the first lookup moves on
        // to the IP-based one.
        if (isMacValid(mac)) {
            return mac;
        }

        //根据IP地址获取MAC地址
        mac = getMacAddressByIP();
        if (isMacValid(mac)) {
            return mac;
        }

        return "";
    }

    //通过wifi获取
    @Deprecated
    private String getMacByWifiConnected() {
        // Builds "SSID-BSSID-level" from the scan result whose BSSID equals the connected one; if
        // several match, the last wins, and null is returned when none match.
        String macSerial = null;
        try {
            WifiManager mWifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            if (mWifi != null) {
                List<ScanResult> scanWifiList = mWifi.getScanResults();
                WifiInfo mWifiInfo = mWifi.getConnectionInfo();
                if (scanWifiList != null && mWifiInfo != null) {
                    for (int i = 0; i < scanWifiList.size(); i++) {
                        ScanResult mScanResult = scanWifiList.get(i);
                        // A null connected BSSID throws here, and the catch turns that into "".
                        if (mWifiInfo.getBSSID().equals(mScanResult.BSSID)) {
                            macSerial = mScanResult.SSID + "-" + mScanResult.BSSID + "-" + mScanResult.level;
                        }
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return macSerial;
    }


    /**
     * 根据NetworkInterfaces获取MAC地址
     *
     * @return
     */
    @Deprecated
    private String getMacByNetWorkInterfaces() {
        // Only an interface named wlan0 (case-insensitive) is read; if none exists the result
        // stays null, and "" is returned when wlan0 has no hardware address.
        String macSerial = null;
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // 获取网路接口管理器，并循环遍历
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, e.g. bytes 0x0A,
                    // 0x1B give "0A:1B:", and the trailing colon is removed just below.
                    res1.append(String.format("%02X:", b));
                }
                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                macSerial = res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    /**
     * 根据IP地址获取MAC地址
     *
     * @return
     */
    private String getMacAddressByIP() {
        // Result is null if any step throws, for example when no IPv4 address was found, because
        // mac is only assigned after the loop finishes.
        StringBuffer sb = null;
        String mac = null;
        try {
            InetAddress ia = getLocalInetAddress();
            NetworkInterface ne = NetworkInterface.getByInetAddress(ia);
            byte[] macs = ne.getHardwareAddress();
            sb = new StringBuffer();
            for (int i = 0; i < macs.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                String s = Integer.toHexString(macs[i] & 0xFF);
                // Adding the int 0 to a String concatenates, so a one-digit byte like 0x0a becomes
                // "0a"; the whole string is uppercased afterwards to match the other lookup's
                // format.
                sb.append(s.length() == 1 ? (0 + s) : (s));
            }
            mac = sb.toString().toUpperCase();
        } catch (Exception ex) {
        }
        return mac;
    }

    /**
     * 获取设备IP
     *
     * @return
     */
    private InetAddress getLocalInetAddress() {

        // Returns the first address, over all interfaces, that is not loopback and whose text has
        // no colon, which excludes IPv6; null if none qualifies or enumeration fails.
        InetAddress ip = null;
        try {
            Enumeration networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaceEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface) networkInterfaceEnumeration.nextElement();
                Enumeration inetAddressEnumeration = networkInterface.getInetAddresses();
                while (inetAddressEnumeration.hasMoreElements()) {
                    ip = (InetAddress) inetAddressEnumeration.nextElement();
                    if (!ip.isLoopbackAddress() && !(ip.getHostAddress().indexOf(":") > -1)) {
                        return ip;
                    } else {
                        ip = null;
                    }
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Rejects null, "" and the one fixed address string compared below; anything else counts as
     * valid without a format check.
     */
    private boolean isMacValid(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        if (mac.equals("02:00:00:00:00:00")) {
            return false;
        }
        return true;
    }
}
