/*
 * Covers the overlay that opens when a sound row's play button is pressed, and the four "use
 * sound" actions it offers. The overlay is checked for its position over the row, its six buttons,
 * play and stop on the copied row, and back. Ringtone, notification and alarm are checked for
 * their permission paths, the copied file, the media-store row and the system default they set.
 * Contact is checked through the picker. The helpers openOverlayOnSound03, tap, mediaRow,
 * denyWriteSettings and rawSound are shared, and SleepTimerTest and WidgetTest call some of them.
 */
package com.dalridex.classes;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static com.dalridex.classes.MainScreen.idle;
import static com.dalridex.classes.MainScreen.row;
import static com.dalridex.classes.MainScreen.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UseSoundOverlayTest {
    /**
     * Index passed to MainScreen.row; the overlay for it shows number "03".
     */
    private static final int SOUND_03 = 3;
    /**
     * Title expected in the overlay, in the copied file names and in the toasts.
     */
    private static final String NAME_03 = "A Walk";

    /**
     * Starts the main screen, opens the overlay on the sound-03 row and waits 3000 ms so the six
     * buttons are up before a caller taps one.
     */
    static GlavnaActivity openOverlayOnSound03() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        row(activity, SOUND_03).findViewById(R.id.play_btn).performClick();
        idle(3000);
        return activity;
    }

    static void tap(GlavnaActivity activity, int useSoundButtonId) {
        // Clicks the button_image child inside the given container rather than the container view
        // itself.
        activity.findViewById(useSoundButtonId).findViewById(R.id.button_image).performClick();
    }

    @Test
    public void overlayShowsTheRowCopyAndSixButtonsAndBackRestoresTheRow() throws Exception {
        GlavnaActivity activity = MainScreen.start();
        View row = row(activity, SOUND_03);
        RelativeLayout useSoundView = (RelativeLayout) activity.findViewById(R.id.useSoundView);
        // The copy is measured right after the click, before idling: its Y must equal the row's
        // offset from the overlay, within half a pixel.
        row.findViewById(R.id.play_btn).performClick();
        View copy = activity.findViewById(R.id.ringtoneItemViewSingleSoundMode);
        int[] rowInWindow = new int[2], overlayInWindow = new int[2];
        row.getLocationInWindow(rowInWindow);
        useSoundView.getLocationInWindow(overlayInWindow);
        assertEquals(rowInWindow[1] - overlayInWindow[1], copy.getY(), 0.5f);
        // The row's own content goes INVISIBLE, not GONE, so the row keeps its place in the list
        // under the copy.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ringtone_content_wrap).getVisibility());

        idle(3000);
        assertEquals("03", text(copy, R.id.songNumber));
        assertEquals(NAME_03, text(copy, R.id.content));
        // The two arrays are aligned by index: each button must be visible and carry the label at
        // the same position.
        int[] buttons = {R.id.set_as_ringtone_rl, R.id.set_as_contact_rl, R.id.set_as_notif_rl, R.id.set_as_alarm_rl, R.id.set_as_timer_rl, R.id.set_as_widget_rl};
        String[] labels = {"Ringtone", "Contact", "Notification", "Alarm", "Timer", "Widget"};
        for (int i = 0; i < buttons.length; i++) {
            View button = activity.findViewById(buttons[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(labels[i], text(button, R.id.button_label));
        }

        // A first click on the copy starts the shared player; a second click stops it and leaves
        // the static player null.
        copy.performClick();
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        copy.performClick();
        assertNull(MediaPlayerClass.globalniPlayer);

        // Back empties the overlay container and shows both the row content and the list again.
        activity.onBackPressed();
        assertEquals(0, useSoundView.getChildCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ringtone_content_wrap).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainListView).getVisibility());
    }

    @Test
    public void ringtoneWithoutWriteSettingsExplainsAndOpensTheSystemScreen() throws Exception {
        GlavnaActivity activity = openOverlayOnSound03();
        // Write-settings is refused through AppOps, and onResume is called again before the tap.
        denyWriteSettings(activity);
        activity.onResume();
        tap(activity, R.id.set_as_ringtone_rl);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Ringtones needs to modify system settings to set your ringtone.\n"
                + "Please tap Open settings and turn on Modify system settings.", shadowOf(dialog).getMessage().toString());
        // The dialog's positive button must start the system Modify system settings screen; idling
        // 100 ms lets the click's work run first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void ringtoneWithoutStorageAsksForIt() throws Exception {
        // With no grant and no rationale flag set, the tap goes straight to a storage request with
        // code 2000.
        GlavnaActivity activity = openOverlayOnSound03();
        tap(activity, R.id.set_as_ringtone_rl);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2000, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void storageRefusedOnceIsExplainedAndAskedAgainThenRefusedForGoodPointsToAppSettings() throws Exception {
        GlavnaActivity activity = openOverlayOnSound03();
        // With the rationale flag on, the tap first shows an explanation, and its positive button
        // then asks with the same code 2000.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        tap(activity, R.id.set_as_ringtone_rl);
        AlertDialog explanation = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Ringtones needs access to storage to save the sound as your ringtone.\nPlease tap Allow.", shadowOf(explanation).getMessage().toString());
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(2000, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Turning the rationale flag off for the second tap shows the "can't save" dialog, whose
        // button opens this app's details screen through a package: URI.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        tap(activity, R.id.set_as_ringtone_rl);
        AlertDialog denied = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(denied).getMessage().toString().startsWith("Ringtones can't save sounds without access to storage."));
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.getData());
    }

    @Test
    public void ringtoneIsCopiedAddedToTheMediaStoreAndMadeTheDefault() throws Exception {
        GlavnaActivity activity = openOverlayOnSound03();
        DeviceProvider media = DeviceProvider.media();
        // Storage is granted up front, so the tap skips every dialog and copies the file.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity, R.id.set_as_ringtone_rl);

        File file = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/Ringtone/" + NAME_03 + ".mp3");
        // The file under <external storage>/<package>/Ringtone/A Walk.mp3 must equal the raw
        // resource sound3 byte for byte.
        assertArrayEquals(rawSound(activity, "sound3"), Files.readAllBytes(file.toPath()));
        ContentValues row = media.inserted.get(0);
        assertEquals(file.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        // This is the first insert in the test, so the default ringtone must point at media row 1.
        assertEquals(mediaRow(file, 1), RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals(NAME_03 + " set as ringtone", ShadowToast.getTextOfLatestToast());

        // Recreating the activity after the ringtone is set, then idling 700 ms, has no assertion:
        // the test fails only if this throws.
        activity.recreate();
        idle(700);
    }

    @Test
    public void notificationAndAlarmUseTheirOwnFoldersAndFlags() throws Exception {
        GlavnaActivity activity = openOverlayOnSound03();
        DeviceProvider media = DeviceProvider.media();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Notification copies go to SMSNOTIF and alarm copies to Alarm, each with its own media
        // flag and default type.
        tap(activity, R.id.set_as_notif_rl);
        File notification = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/SMSNOTIF/" + NAME_03 + ".mp3");
        assertTrue(notification.exists());
        assertTrue(media.inserted.get(0).getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        // Row ids follow insert order: the notification is inserted first and gets row 1, and the
        // alarm second gets row 2.
        assertEquals(mediaRow(notification, 1), RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals(NAME_03 + " set as notification sound", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.set_as_alarm_rl);
        File alarm = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/Alarm/" + NAME_03 + ".mp3");
        assertTrue(alarm.exists());
        assertTrue(media.inserted.get(1).getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertEquals(mediaRow(alarm, 2), RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
        assertEquals(NAME_03 + " set as alarm sound", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactRingtoneAsksForContactsThenGivesThePickedContactTheSound() throws Exception {
        GlavnaActivity activity = openOverlayOnSound03();
        // Without READ_CONTACTS and storage the first tap only requests permissions, with code
        // 2001.
        tap(activity, R.id.set_as_contact_rl);
        assertEquals(2001, shadowOf(activity).getLastRequestedPermission().requestCode);

        DeviceProvider media = DeviceProvider.media();
        DeviceProvider contacts = DeviceProvider.contacts();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once both are granted, the same tap starts a contact picker for a result.
        tap(activity, R.id.set_as_contact_rl);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.getData());

        // The picker's result is faked as contact 42, which drives the copy, the insert and the
        // contact update.
        shadowOf(activity).receiveResult(picker, GlavnaActivity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42")));
        assertTrue(media.inserted.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals("Ringtones", media.inserted.get(0).getAsString(MediaStore.Audio.Media.ARTIST));
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42"), contacts.updatedUris.get(0));
        File file = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/RingtoneContact/" + NAME_03 + ".mp3");
        assertArrayEquals(rawSound(activity, "sound3"), Files.readAllBytes(file.toPath()));
        // The contact's CUSTOM_RINGTONE must hold the string form of media row 1, the file just
        // inserted from RingtoneContact.
        assertEquals(mediaRow(file, 1).toString(), contacts.updated.get(0).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertEquals(NAME_03 + " set as ringtone for " + DeviceProvider.CONTACT_NAME, ShadowToast.getTextOfLatestToast());
    }

    /** The media store row the app's insert got: the store picks the table from the file's path. */
    static Uri mediaRow(File file, int id) {
        // getContentUriForPath chooses the internal or external audio table from the path; the id
        // is then appended. For example, a file under external storage with id 1 gives the
        // external audio URI ending in "/1".
        return Uri.withAppendedPath(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), Integer.toString(id));
    }

    static void denyWriteSettings(Context context) {
        // Sets the write-settings app op to MODE_ERRORED for this app's uid and package, so the
        // refusal is seen by an app-op check.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    static byte[] rawSound(Context context, String name) throws Exception {
        // The raw resource is looked up by name; an unknown name yields id 0, and openRawResource
        // then throws.
        InputStream in = context.getResources().openRawResource(context.getResources().getIdentifier(name, "raw", context.getPackageName()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4096-byte chunks until read returns -1 and writes only the n bytes each read
        // filled.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
