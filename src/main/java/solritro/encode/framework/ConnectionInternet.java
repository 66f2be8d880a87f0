/*
 * Reports whether the device has any network in the CONNECTED state and can warn the user when it
 * has none. The Activity supplies both the system connectivity service and the context for the
 * warning toast, and the boolean flag only decides whether that toast appears.
 */
package solritro.encode.framework;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import solritro.encode.smartvoicecontrol.R;

/**
 * Check mạng internet
 */

public class ConnectionInternet {
    public static boolean checkMobileInternet(Activity mActivity, boolean isNotify) {
        // check không có internet hãy bật lên
        android.net.ConnectivityManager conMan = (android.net.ConnectivityManager) mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnectNet = false;
        if (conMan == null) {
            isConnectNet = false;
        } else {
            if (conMan.getAllNetworkInfo() == null) {
                isConnectNet = false;
            } else {
                NetworkInfo[] infos = conMan.getAllNetworkInfo();
                // Every entry is scanned without stopping at the first hit, so the result is true
                // if any one network is connected, while an empty array leaves it false.
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnectNet = true;
                    }
                }
            }
        }
        if (isNotify && !isConnectNet) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.notify_connection), Toast.LENGTH_SHORT).show();
        }
        return isConnectNet;
    }
}
