/*
 * Device stand-in: starts the app as a phone would, under Robolectric, against the SQL Server
 * stand-in. It seeds the session as the larger app's login would, lets the main looper run, prints
 * the texts on screen (an open dialog's too) and saves the window as target/screen.png.
 * Run: mvn -q test -Dtest=DeviceStart [-Dadmin.code=1] [-Dcomp.name=...] [-Dcomp.emp.no=5]
 */
package com.zenronix.webadminapplication.stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenronix.webadminapplication.activities.MainActivity;
import com.zenronix.webadminapplication.activities.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceStart {

    @Test
    public void start() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(MySharedPreference.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(MySharedPreference.KEY_SRNO, System.getProperty("admin.code", "1"))
                .putString(MySharedPreference.KEY_COMP_NAME, System.getProperty("comp.name", "Zenronix Pvt Ltd"))
                .putString(MySharedPreference.KEY_COMP_EMP_NO, System.getProperty("comp.emp.no", "5"))
                .commit();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = activity.getWindow().getDecorView();
        print(window);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println(text.getText());
            } else if (text.getHint() != null) {
                System.out.println("[" + text.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
