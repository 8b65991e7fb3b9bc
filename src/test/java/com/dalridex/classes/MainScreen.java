package com.dalridex.classes;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.helper.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the main screen started as the launcher starts it and past its loader, and its
 * list rows.
 */
final class MainScreen {
    private MainScreen() {
    }

    static GlavnaActivity start() throws Exception {
        // Sound lengths must be registered before the activity builds its list.
        BundledSounds.register(RuntimeEnvironment.getApplication());
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        // 2500 ms is past the point where the loader shows Continue. MainScreenTest sees it after
        // 2000 ms.
        idle(2500);
        activity.findViewById(R.id.loader_continue_btn).performClick();
        idle(1000);
        return activity;
    }

    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** The row of an adapter position, scrolled onto the screen if it is not there. */
    static View row(GlavnaActivity activity, int adapterPosition) {
        ListView list = (ListView) activity.findViewById(R.id.mainListView);
        if (Utils.returnListItemView(list, adapterPosition) == null) {
            // setSelection takes a list position, which counts header views, so the header count
            // is added.
            list.setSelection(adapterPosition + list.getHeaderViewsCount());
            idle(100);
        }
        // May still return null if the row did not come onto the screen.
        return Utils.returnListItemView(list, adapterPosition);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
