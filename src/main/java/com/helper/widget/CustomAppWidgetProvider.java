package com.helper.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.helper.util.Utils;

/**
 * The home-screen widget. Its play button sends WidgetSoundPlayReceiver the widget's ringtone under
 * USE_SOUND_WIDGET_BUNDLE_KEY.
 */
public class CustomAppWidgetProvider extends AppWidgetProvider {

    public static final String USE_SOUND_WIDGET_BUNDLE_KEY = "USE_SOUND_WIDGET_BUNDLE_KEY";

    /**
     * appWidgetIds is not read. Utils.UpdateMyWidgets gets only the context, so it alone decides
     * which widgets to refresh.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Utils.UpdateMyWidgets(context);
    }
}
