package com.custom.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dalridex.classes.R;

/**
 * Tells the user how to put the app's widget on the home screen.
 */
public class DialogUseWidget extends DialogFragment {

    /**
     * The dialog shows its own title and text, so the caller's title is not used.
     */
    public static DialogUseWidget newInstance(String title) {
        return new DialogUseWidget();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The {{APP_NAME}} placeholder in the text is filled with app_name, so one string serves
        // any app name. OK has no listener and only dismisses.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.use_widget_title)
                .setMessage(getString(R.string.use_widget_text).replace("{{APP_NAME}}", getString(R.string.app_name)))
                .setPositiveButton(R.string.ok_label, null)
                .create();
    }
}
