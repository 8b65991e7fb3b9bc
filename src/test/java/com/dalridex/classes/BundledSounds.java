/*
 * Registers with Robolectric's ShadowMediaPlayer the length of each raw resource named sound1,
 * sound2 and so on, stopping at the first missing number, so that media players for those sounds
 * report a real duration.
 */
package com.dalridex.classes;

import android.content.Context;
import android.net.Uri;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Does the device's part for the bundled sounds: Robolectric's MediaPlayer learns each raw
 * soundN's length, read from the WAV file itself.
 */
public final class BundledSounds {
    private BundledSounds() {
    }

    public static void register(Context context) throws Exception {
        int resId;
        // getIdentifier returns 0 for an unknown name, so numbering must be continuous: a gap at
        // sound3 leaves sound4 and every later sound unregistered.
        for (int n = 1; (resId = soundR_ID(context, n)) != 0; n++) {
            AudioInputStream wav = AudioSystem.getAudioInputStream(new BufferedInputStream(context.getResources().openRawResource(resId)));
            // Frames divided by frames per second gives seconds, and multiplying by 1000 first
            // gives milliseconds, truncated by the cast; for example, 88200 frames at 44100 per
            // second gives 2000 ms.
            int durationMs = (int) (wav.getFrameLength() * 1000 / wav.getFormat().getFrameRate());
            wav.close();
            // MediaInfo takes the duration and a preparation delay, here 0.
            ShadowMediaPlayer.addMediaInfo(dataSource(context, resId), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        }
    }

    /** What MediaPlayer.create(context, resId) plays. */
    static DataSource dataSource(Context context, int resId) {
        // Builds the android.resource URI from the package name and numeric id, which is the key
        // the registered length is stored under.
        return DataSource.toDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + resId));
    }

    static int soundR_ID(Context context, int n) {
        return context.getResources().getIdentifier("sound" + n, "raw", context.getPackageName());
    }
}
