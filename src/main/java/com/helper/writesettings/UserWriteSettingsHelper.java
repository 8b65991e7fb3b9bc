/*
 * Tracks whether the app may change system settings and, when it may not, explains why and opens
 * the system screen where the user can grant it. The constructor records the state at once, but
 * the cached flag changes only when setWriteSettingsCurrentState runs again, so it must be called
 * after the user returns from the settings screen. The dialog's positive button is what starts
 * that screen.
 */
package com.helper.writesettings;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.dalridex.classes.R;

public class UserWriteSettingsHelper {

    private Activity activityInstance;
    /**
     * startActivityForResult hands this code back to the activity's onActivityResult, so it can
     * tell the settings screen's return from other results.
     */
    public static final int sWRITE_SETTINGS_PERMISSION_REQUEST_CODE = 50000;

    /**
     * Cached answer; it stays stale after the user changes the grant until the state is refreshed.
     */
    private boolean appHasWritePermissions;

    public UserWriteSettingsHelper(Activity activityInstance)
    {
        appHasWritePermissions = false;

        this.activityInstance = activityInstance;

        setWriteSettingsCurrentState();
    }

    public boolean doesAppHasWritePermissions() {
        return appHasWritePermissions;
    }

    /**
     * From API 23 on, writing system settings needs a user grant that canWrite reports; older
     * versions grant it with the app, so the flag is simply true.
     */
    public void setWriteSettingsCurrentState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(activityInstance)) {
                appHasWritePermissions = true;
                Log.i("test_za_write_settings", "on activity result ima write settings");
            } else {
                appHasWritePermissions = false;
                Log.i("test_za_write_settings", "on activity result nema write settings");
            }
        }
        else
            appHasWritePermissions = true;
    }

    private void GoToSettings()
    {
        try
        {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package URI opens this app's own grant page instead of the general list.
            intent.setData(Uri.fromParts("package", activityInstance.getPackageName(), null));
            activityInstance.startActivityForResult(intent, sWRITE_SETTINGS_PERMISSION_REQUEST_CODE);
        }catch (Exception e)
        {
            // A failure to start the screen is only logged, so the positive button still dismisses
            // the dialog.
            Log.i("test_za_write_settings", "greska kod podizanja intenta " + e.toString());
        }
    }

    /**
     * Only four keys produce a message, built from the key's string with {{APP_NAME}} replaced and
     * the tap-settings hint appended. Any other key returns without a dialog, and a null key
     * throws at the first equals.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void ShowExplenationDialogForRequest( String clickedKey )
    {
        String tekst = "";
        if( clickedKey.equals("sRingtoneClikedLast") )
        {
            tekst = activityInstance.getString(R.string.settings_change_allow_permission_ringtone);
            tekst = tekst.replace("{{APP_NAME}}" , activityInstance.getString(R.string.app_name));
            tekst = tekst + "\n" + activityInstance.getString(R.string.please_tap_settings);
        }
        else if( clickedKey.equals("sContactRingtoneClikedLast") )
        {
            tekst = activityInstance.getString(R.string.settings_change_allow_permission_contact_ringtone);
            tekst = tekst.replace("{{APP_NAME}}" , activityInstance.getString(R.string.app_name));
            tekst = tekst + "\n" + activityInstance.getString(R.string.please_tap_settings);
        }
        else if( clickedKey.equals("sSmsNotificationClikedLast") )
        {
            tekst = activityInstance.getString(R.string.settings_change_allow_permission_sms_notif);
            tekst = tekst.replace("{{APP_NAME}}" , activityInstance.getString(R.string.app_name));
            tekst = tekst + "\n" + activityInstance.getString(R.string.please_tap_settings);
        }
        else if( clickedKey.equals("sAlarmToneClikedLast") )
        {
            tekst = activityInstance.getString(R.string.settings_change_allow_permission_alarm);
            tekst = tekst.replace("{{APP_NAME}}" , activityInstance.getString(R.string.app_name));
            tekst = tekst + "\n" + activityInstance.getString(R.string.please_tap_settings);
        }
        else return;


        // Both buttons dismiss the dialog; neither refreshes the permission flag.
        new AlertDialog.Builder(activityInstance, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(activityInstance.getString(R.string.permission_required))
                .setMessage(tekst)
                .setNegativeButton(activityInstance.getString(R.string.not_now), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .setPositiveButton(activityInstance.getString(R.string.open_settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        UserWriteSettingsHelper.this.GoToSettings();
                        dialog.dismiss();
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }


}
