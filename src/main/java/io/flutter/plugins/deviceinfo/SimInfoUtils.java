/*
 * Reads SIM and network operator details from the Android telephony service. The ISO, MCC and MNC
 * getters return an empty string when the phone-state permission is missing or the value is
 * absent.
 */
package io.flutter.plugins.deviceinfo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public class SimInfoUtils {

    private Context context;
    /**
     * Fetched once in the constructor and shared by every getter.
     */
    private final TelephonyManager mTelephonyManager;

    public SimInfoUtils(Context context) {
        this.context = context;
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private boolean checkPermission() {
        return hasPermission(Manifest.permission.READ_PHONE_STATE);
    }
    private boolean hasPermission(String perm) {
        return ContextCompat.checkSelfPermission(context, perm) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public String getCarrierName(){
        checkPermission();
        String carrierName =  mTelephonyManager.getNetworkOperatorName();
        // A null operator name becomes the literal four-character string "null", unlike the other
        // getters, which fall back to an empty string.
        return ( carrierName == null ) ? "null" : carrierName;
    }
    public String getIsoCountryCode (){
        if (checkPermission()) {
            String isoCountryCode= mTelephonyManager.getSimCountryIso();
            return isoCountryCode == null ? "" : isoCountryCode;
        }
        return "";
    }

    public String getMccMnc (){
        return mTelephonyManager.getSimOperator();
    }

    // The SIM operator code is the 3-digit MCC followed by the MNC.
    public String getMobileCountryCode(){
        if (checkPermission()) {
            // Codes shorter than five characters yield an empty string; for example, "310260"
            // yields "310".
            return (getMccMnc() == null || getMccMnc().length() < 5) ? "" :
                    getMccMnc().substring(0, 3);
        }
        return "";
    }

    public String getMobileNetworkCode(){
        if (checkPermission()) {
            // The network code is everything after the first three characters, so "310260" gives
            // "260".
            return (getMccMnc() == null || getMccMnc().length() < 5) ? "" :
                    getMccMnc().substring(3);
        }
        return "";
    }
}
