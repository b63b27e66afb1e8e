/*
 * Starts the app in Robolectric the way a launcher would, then dumps each screen twice: its
 * visible texts to standard output and a PNG of its decor view. Login is optional and set by a
 * system property. A refused login prints the toast and stops before the main screen.
 */
package com.alnevex.groundwork;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.alnevex.groundwork.app.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here: the server stand-in, then the launcher intent, as its host does. Prints
 * the texts each screen shows and writes a PNG of it to target/screens. With -Dlogin=mobile/password
 * it logs in and shows the main screen too. Run with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppLauncher.RealTabHost.class, AppLauncher.RealTabSpec.class})
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in on " + server.getBaseUrl());
        Activity screen = launch();
        show(screen, "login");
        // With no -Dlogin the default is empty and has no slash, so only the login screen is
        // shown.
        String login = System.getProperty("login", "");
        if (login.contains("/")) {
            // For "13000000000/gw123456", part 0 is the mobile and part 1 the password; anything
            // after a second slash is ignored.
            type(screen, R.id.usernameEdit, login.split("/")[0]);
            type(screen, R.id.passwordEdit, login.split("/")[1]);
            screen.findViewById(R.id.loginBtn).performClick();
            // The lambda below needs an effectively final variable, because screen is reassigned
            // further down.
            Activity from = screen;
            // Success finishes the login screen and refusal shows a toast; if neither happens,
            // waitFor fails the run after ten seconds.
            waitFor(() -> from.isFinishing() || toast() != null);
            if (!from.isFinishing()) {
                System.out.println("login refused: " + toast());
                return;
            }
            screen = next(from, MainActivity.class);
            // A pause in real time, then one pass of waitFor, which idles the main looper so
            // answers that arrived during the sleep are handled before the screen is drawn.
            Thread.sleep(1000);
            waitFor(() -> true);
            show(screen, "main");
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A hidden view is skipped with its whole subtree, so only what the user would see is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint in brackets; a missing hint concatenates as "[null]",
            // which the next check drops.
            String text = textView.getText().length() > 0 ? textView.getText().toString() : "[" + textView.getHint() + "]";
            if (!text.equals("[null]")) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Robolectric's TabHost shadow stacks the tab indicators in the middle; these keep the real one. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
