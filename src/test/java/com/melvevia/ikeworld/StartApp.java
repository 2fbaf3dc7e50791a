/*
 * start owns the HTTP server from AppHost and stops it in finally whatever fails. show builds an
 * activity, waits for AppHost's pending reply and prints it. print dumps the shown texts plus any
 * open AlertDialog, and find searches the view tree for a label to tap. After each tap the loop
 * idles the main looper, draws the screen and waits for the reply. It then prints one of three
 * results: the same activity again, a newly built activity, or just the target of an intent that
 * names no component.
 */
package com.melvevia.ikeworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, not a test: starts the backend stand-in, signs in, launches the app's launcher
 * activity from the manifest and prints what each screen shows. The "tap" property lists, comma
 * separated, texts to tap one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer backend = AppHost.startBackend();
        try {
            Context app = RuntimeEnvironment.getApplication();
            AppHost.signIn(app);
            // Resolves the manifest's MAIN/LAUNCHER activity; if none is declared this is null and
            // show fails on getComponent.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = show(intent);
            // An unset property splits into one empty entry, which the blank check skips;
            // "-Dtap=Shops, Offers" gives "Shops" then "Offers" after trimming.
            for (String tap : System.getProperty("tap", "").split(",")) {
                if (tap.trim().isEmpty())
                    continue;
                System.out.println("> tap " + tap.trim());
                View view = find(activity.getWindow().getDecorView(), tap.trim());
                // The matched TextView is often a label inside a clickable row or tab, so this
                // climbs parents to the nearest clickable one. The climb ends with null at the
                // root, whose parent is not a View.
                while (view != null && !view.isClickable())
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                if (view == null)
                    throw new IllegalArgumentException("nothing to tap shows " + tap.trim());
                view.performClick();
                // Advances the paused main looper's clock by one second, running posted and
                // delayed tasks due within it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Scrolls, such as a page change after a tab tap, advance as the screen is drawn.
                View screen = activity.getWindow().getDecorView();
                // createBitmap throws for a zero width or height, so this needs the window to have
                // been laid out.
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
                AppHost.awaitReply();
                // Takes the intent the click started, if any, off Robolectric's queue. An intent
                // with no component, such as a view of a web address, is only reported and never
                // built.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null)
                    print(activity);
                else if (next.getComponent() != null)
                    activity = show(next);
                else
                    System.out.println("opens " + next.getData() + (next.getPackage() == null ? "" : " in " + next.getPackage()));
            }
        } finally {
            backend.stop(0);
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // setup drives the activity through create, start, postCreate, resume and visible.
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppHost.awaitReply();
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppHost.shownTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName());
        texts.forEach(System.out::println);
        // The latest dialog may have been created on an earlier screen, so it is printed only
        // while still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing())
            System.out.println("[dialog] " + shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage());
    }

    private static View find(View view, String text) {
        // contentEquals compares by characters, so styled text matches too. Children are searched
        // depth-first in index order, and the first match wins.
        if (view instanceof TextView && AppHost.onScreen(view) && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
