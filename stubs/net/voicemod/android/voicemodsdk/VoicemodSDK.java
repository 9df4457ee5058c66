/*
 * Stand-in for the Voicemod voice-effect engine, which no registry serves. It applies no effect:
 * a "conversion" copies the source's bytes, off the main thread, into the app's external files
 * folder as <source name>-<voiceName>.<source extension>, and reports that file's URI. Only the
 * members that the app calls are here.
 */
package net.voicemod.android.voicemodsdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VoicemodSDK {

    public interface ConvertListener {
        void onCompleted(String status, Uri uri);
    }

    private static Context context;
    /** Raised by each cancel; a conversion that sees it change stops and reports nothing. */
    private static volatile int cancelCount;

    public static void start(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static void convertVideo(final Uri source, final String voiceName, final ConvertListener listener) {
        final int startedAt = cancelCount;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File in = new File(source.getPath());
                String name = in.getName();
                int dot = name.lastIndexOf('.');
                String result = dot < 0 ? name + "-" + voiceName
                        : name.substring(0, dot) + "-" + voiceName + name.substring(dot);
                File out = new File(context.getExternalFilesDir(null), result);
                try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        if (cancelCount != startedAt) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    out.delete();
                    listener.onCompleted("error: " + e.getMessage(), null);
                    return;
                }
                if (cancelCount != startedAt) {
                    out.delete();
                    return;
                }
                listener.onCompleted("completed", Uri.fromFile(out));
            }
        }).start();
    }

    public static void cancelAudioOrVideoFileConversion() {
        cancelCount++;
    }
}
