/*
 * Enum singleton of screen helpers: it reads the stored login and the device identifiers that go
 * into request bodies, checks connectivity and shows the app's alert dialogs. Every error path
 * goes through ErrorWithTitle, a dialog with a single OK button that only closes it. versionDialog
 * alone blocks the screen and then ends the activity.
 */
package com.melvevia.ikeworld.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bumptech.glide.request.RequestOptions;
import com.melvevia.ikeworld.R;

public enum UtilMethods {
    INSTANCE;

    /**
     * Icons show a plain grey block while they load and when they fail.
     */
    public RequestOptions getRequestOptions() {
        return new RequestOptions().placeholder(android.R.color.darker_gray).error(android.R.color.darker_gray);
    }

    /**
     * The login JSON that the sign-in stored, or null before anyone signed in.
     */
    public String getLoginPref(Context context) {
        // The same preferences file and key that AppHost.signIn writes in the tests.
        return context.getSharedPreferences("IkeWorldPref", Context.MODE_PRIVATE).getString("LoginPref", null);
    }

    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getSerialNo(Context context) {
        // Ignores the context; Build.SERIAL is a static platform field.
        return Build.SERIAL;
    }

    /**
     * Empty when the app may not read the phone's identity.
     */
    public String getIMEI(Context context) {
        try {
            // Reading the phone's identity needs a permission; without it the call throws
            // SecurityException, which is caught below.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public boolean isNetworkAvialable(Context context) {
        // No active network gives null, which counts as offline; so does a network that is present
        // but not connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void Error(Activity context, String message) {
        ErrorWithTitle(context, "Error", message);
    }

    public void ErrorWithTitle(Activity context, String title, String message) {
        // A null listener on OK means the button only closes the dialog, and the screen stays as
        // it was.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public void NetworkError(Activity context) {
        ErrorWithTitle(context, "Network Error", context.getString(R.string.no_network));
    }

    /**
     * The server no longer accepts this version: the only way on is the store page.
     */
    public void versionDialog(Activity context) {
        new AlertDialog.Builder(context).setTitle("Update Required")
                .setMessage("A new version of the app is available. Please update the app to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> {
                    try {
                        // A market: link needs a store app; with none installed,
                        // ActivityNotFoundException is swallowed and the activity still finishes.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                    }
                    context.finish();
                }).show();
    }

    public void apiErrorHandle(Activity context, int code, String message) {
        // For example, a 500 reply with reason "Server Error" reads "Error 500: Server Error",
        // which is what the tabs screen test expects.
        ErrorWithTitle(context, "API ERROR", "Error " + code + ": " + message);
    }
}
