/*
 * Static helpers used by the app's screens. getVoiceFromPath derives a name from a file path, and
 * copyFileFromAssets copies a bundled asset into internal storage once. The two dialog builders
 * make a blocking error message and a non-cancelable progress dialog with a Cancel button. No
 * state is kept between calls.
 */
package ralnerio.vinternete.com.voicechangerfha;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExampleUtil {

    /**
     * Takes the last path segment and strips a fixed prefix, 13 characters when it starts with
     * "demo-offline" (the word plus one separator) and 10 otherwise, then drops the last four
     * characters as the extension. For example "/x/demo-offline-abc.wav" gives
     * "demo-offline-abc.wav", then "abc.wav", then "abc". A name shorter than the prefix plus four
     * throws StringIndexOutOfBoundsException.
     */
    public static String getVoiceFromPath(String path) {
        String[] split = path.split("/");
        String res = split[split.length-1];
        String content = "";
        if (res.startsWith("demo-offline")) {
            content = res.substring(13);
        } else {
            content = res.substring(10);
        }
        return content.substring(0, content.length() - 4);
    }

    public static void copyFileFromAssets(Context context, String filename) {
        // Because of the existence check the copy happens once per file name, and later calls
        // return at once even if the asset has changed.
        String destinationPath = context.getFilesDir() + "/" + filename;
        if (new File(destinationPath).exists()) {
            return;
        }

        try {
            InputStream in = context.getAssets().open(filename);
            OutputStream out = new FileOutputStream(destinationPath);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy would count as done on the next call, so it is removed.
            new File(destinationPath).delete();
        }
    }


    public static void showErrorDialog(Activity activity, String content) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Error");
        // Concatenating with "" shows a null content as the text "null". The dialog is not
        // cancelable, so only OK, which dismisses it by default, closes it.
        alertDialog.setMessage("" + content);
        alertDialog.setCancelable(false).setPositiveButton("OK", null);
        alertDialog.create().show();
    }

    /**
     * Returns the dialog unshown, and the caller shows and dismisses it. Because it is not
     * cancelable, back and outside taps leave it open, so cancelListener is the only way out and
     * must dismiss it itself.
     */
    public static AlertDialog buildProgressDialog(Activity activity, View.OnClickListener cancelListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage("Processing");

        LinearLayout layout = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,Gravity.CENTER);
        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        alertDialog.setView(layout);

        ProgressBar pb = new ProgressBar(activity);
        pb.setIndeterminate(true);
        layout.addView(pb);

        Button button = new Button(activity);

        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
        button.setLayoutParams(buttonLp);
        button.setText("Cancel");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.RED);
        button.setOnClickListener(cancelListener);
        layout.addView(button);

        alertDialog.setCancelable(false);

        return alertDialog.create();
    }


}
