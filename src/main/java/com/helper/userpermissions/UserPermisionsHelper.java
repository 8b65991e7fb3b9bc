/*
 * Maps two fixed request codes to Android runtime permissions, reports whether each is granted,
 * and chooses how to ask for it. RequestUserPermission takes one of three paths. If the system
 * says a rationale is due, it stores a refusal flag and shows an explanatory dialog whose OK
 * button opens the system prompt. With no rationale and no stored flag, it opens the system prompt
 * at once. With no rationale but a stored flag, it shows a dialog pointing to the app settings.
 * The flags live in the app's default shared preferences, keyed by request code, so they outlast
 * this object.
 */
package com.helper.userpermissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.dalridex.classes.R;

public class UserPermisionsHelper {

    /**
     * Each code selects one permission in the mapping blocks below, and the same number is passed
     * to requestPermissions and startActivityForResult, so the host activity receives it back.
     */
    public static final int sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST = 2000;
    public static final int sPERMISSIONS_READ_CONTACTS_REQUEST_CONST = 2001;

    /**
     * Prefix for the per-code refusal flag key; for example, code 2001 gives the key
     * "SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX2001".
     */
    private String SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX = "SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX";
    /**
     * Marker value that is left in place when a request code matches neither constant; it is
     * compared with equals to detect that case.
     */
    private final String userPermissionNotFound = "USER_PERMISSION_NOT_FOUND";
    private Activity activityInstance;
    SharedPreferences sp;

    public UserPermisionsHelper(Activity activityInstance) {
        this.activityInstance = activityInstance;
        sp = PreferenceManager.getDefaultSharedPreferences(activityInstance);
    }

    /**
     * Returns true only when the mapped permission is currently granted; an unknown code logs a
     * warning and yields false instead of throwing.
     */
    public boolean CheckIfUserPermmisionGranted(int requestCode) {

        String userPerrmision = userPermissionNotFound;
        if (requestCode == sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST) {
            userPerrmision = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else if (requestCode == sPERMISSIONS_READ_CONTACTS_REQUEST_CONST) {
            userPerrmision = Manifest.permission.READ_CONTACTS;
        }
        if (userPerrmision.equals(userPermissionNotFound)) {
            Log.w(getClass().getSimpleName(), "this user permison is not defined in userPermission helper");
            return false;
        } else {
            return ContextCompat.checkSelfPermission(activityInstance, userPerrmision) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Same code-to-permission mapping as the check above; an unknown code only logs and returns,
     * and nothing is shown.
     */
    public void RequestUserPermission(int requestCode, String clickedKey){
        String userPerrmision = userPermissionNotFound;
        if (requestCode == sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST) {
            userPerrmision = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else if (requestCode == sPERMISSIONS_READ_CONTACTS_REQUEST_CONST) {
            userPerrmision = Manifest.permission.READ_CONTACTS;
        }
        if (userPerrmision.equals(userPermissionNotFound)) {
            Log.w(getClass().getSimpleName(), "this user permison is not defined in userPermission helper");
            return;
        } else {
            // True after an earlier denial, so the flag is written here, before the system stops
            // reporting a rationale, to remember that a refusal happened.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activityInstance, userPerrmision)) {
                //user previusly refused
                //advice with a backup dialog
                sp.edit()
                        .putBoolean(SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX + Integer.toString(requestCode), true)
                        .apply();
                ShowBackupDialogIfUserRefused(userPerrmision,requestCode,clickedKey);
                return;

            } else {
                // Without the stored flag, a false rationale cannot be told apart: it is false
                // both on the very first request and after the user has blocked further prompts.
                boolean permissionWasPreviusyRefusedOnce = sp.getBoolean(SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX + Integer.toString(requestCode), false);
                if (!permissionWasPreviusyRefusedOnce) {
                    //immediately ask the system/standard permission dialog
                    ShowSystemDialogForPermission(userPerrmision, requestCode);
                } else {
                    //permission was refused before and no rationale is shown anymore, point the user to the app settings
                    ShowBackupDialogIfNotShownAgainChoosen(requestCode);
                }
            }
        }
    }

    private void ShowSystemDialogForPermission(String userPerrmision, int RequestCode) {
        String[] permissions = {userPerrmision};
        // The request is asynchronous; the outcome reaches the activity's permission-result
        // callback with this same request code.
        ActivityCompat.requestPermissions(activityInstance, permissions, RequestCode);
    }

    /**
     * For the write-storage code, clickedKey must be non-null because equals is called on it. It
     * chooses the message, and an unrecognised key returns without showing any dialog. The
     * read-contacts message ignores clickedKey.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void ShowBackupDialogIfUserRefused(final String fuserPermission, final int fRequestCode , String clickedKey){
        String dialogMsg = "";
        if (fRequestCode == sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST) {
            if(clickedKey.equals("sRingtoneClikedLast")){
                // The "{{APP_NAME}}" placeholder in the string resource is replaced with the app
                // name, then the tap-allow line is appended after a newline.
                dialogMsg = activityInstance.getString(R.string.write_external_storage_permission_ringtone).replace("{{APP_NAME}}",activityInstance.getString(R.string.app_name)) +
                        "\n" + activityInstance.getString(R.string.please_tap_allow);
            }
            else if(clickedKey.equals("sContactRingtoneClikedLast")){
                dialogMsg = activityInstance.getString(R.string.write_external_storage_permission_contact_ringtone).replace("{{APP_NAME}}",activityInstance.getString(R.string.app_name)) +
                        "\n" + activityInstance.getString(R.string.please_tap_allow) ;
            }
            else if(clickedKey.equals("sSmsNotificationClikedLast")){
                dialogMsg = activityInstance.getString(R.string.write_external_storage_permission_sms_notif).replace("{{APP_NAME}}",activityInstance.getString(R.string.app_name)) +
                        "\n" + activityInstance.getString(R.string.please_tap_allow) ;
            }
            else if(clickedKey.equals("sAlarmToneClikedLast")){
                dialogMsg = activityInstance.getString(R.string.write_external_storage_permission_alarm).replace("{{APP_NAME}}",activityInstance.getString(R.string.app_name)) +
                        "\n" + activityInstance.getString(R.string.please_tap_allow) ;
            }
            else{
                return;
            }

        }
        else if (fRequestCode == sPERMISSIONS_READ_CONTACTS_REQUEST_CONST) {
            dialogMsg = activityInstance.getString(R.string.read_contacts_permission_contact_ringtone).replace("{{APP_NAME}}",activityInstance.getString(R.string.app_name)) +
                    "\n" + activityInstance.getString(R.string.please_tap_allow);
        }

        // Not now only closes the dialog, leaving the stored flag in place; OK opens the system
        // permission prompt for the same code.
        new AlertDialog.Builder(activityInstance,android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(activityInstance.getString(R.string.permission_required))
                .setMessage(dialogMsg)
                .setNegativeButton(activityInstance.getString(R.string.not_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(activityInstance.getString(R.string.ok_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //request permission
                        ShowSystemDialogForPermission(fuserPermission,fRequestCode);
                        // The dialog is dismissed after the request is issued, so the system
                        // prompt is opened first.
                        dialog.dismiss();
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }

    /**
     * Reached only when a refusal was stored earlier and no rationale is due. Here the system
     * prompt is not offered again; the user is sent to the settings screen instead.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void ShowBackupDialogIfNotShownAgainChoosen(final int fRequestCode){
        String dialogMsg = "";
        if (fRequestCode == sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST) {
            // The write-storage denial message takes only the app name substitution, with no
            // tap-allow line, since the user must change the setting themselves.
            dialogMsg = activityInstance.getString(R.string.permission_denial_of_write_external_storage_message).replace("{{APP_NAME}}",activityInstance.getString(R.string.app_name));
        }
        else if (fRequestCode == sPERMISSIONS_READ_CONTACTS_REQUEST_CONST) {
            dialogMsg = activityInstance.getString(R.string.permission_denial_of_read_contacts_message).replace("{{APP_NAME}}",activityInstance.getString(R.string.app_name));
        }

        new AlertDialog.Builder(activityInstance,android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(activityInstance.getString(R.string.permission_required))
                .setMessage(dialogMsg)
                .setNegativeButton(activityInstance.getString(R.string.not_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(activityInstance.getString(R.string.open_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //open the app settings screen
                        try {
                            // The "package:" URI targets this app's own details page in the system
                            // settings.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + activityInstance.getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Started for result with the request code, so the activity can check
                            // the permission again when the user returns. Any exception while
                            // launching is swallowed, and the dialog is still dismissed.
                            activityInstance.startActivityForResult(intent, fRequestCode);
                        } catch (Exception e) {
                        }

                        dialog.dismiss();
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }
}
