/*
 * Reports whether the device has usable network access by asking the system ConnectivityManager
 * about the currently active network. checkInternet fetches the manager once and passes it to both
 * checks, returning true when either the active network is in the CONNECTED state or it is a Wi-Fi
 * network.
 */
package com.renrivik.jo3.core.delegates.web.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @命名 InternetUtil
 * @描述 检查网络链接
 */
public class InternetUtil {
    public static boolean checkInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return ((isConnected(cm, context) == true) || (isWifi(cm, context) == true)) ? true : false;
    }

    //检查网络链接
    public static boolean isConnected(ConnectivityManager cm, Context context) {
        // Both isConnected() and a CONNECTED state are required; a missing manager or no active
        // network gives false.
        if (null != cm) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (null != info && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    //检查wifi是否有网络
    public static boolean isWifi(ConnectivityManager cm, Context context) {
        // Only the type of the active network is checked here, so this can return true for Wi-Fi
        // that is not yet connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }
}
