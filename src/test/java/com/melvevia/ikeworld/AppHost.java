/*
 * Helpers shared by the screen tests. They start BackendStub on the base URL's port, write the
 * login the screens read, and run Robolectric's paused main looper while real HTTP replies arrive
 * on other threads. awaitReply relies on each screen showing a CustomLoader during its call.
 * shownTexts collects only visible text, so the tests assert on what a user would see.
 */
package com.melvevia.ikeworld;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvevia.ikeworld.Util.ApplicationConstant;
import com.melvevia.ikeworld.usefull.CustomLoader;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/**
 * What the device and the rest of the app would give the screens: the backend at the base URL,
 * a signed-in user, and time for replies to reach the main thread.
 */
public final class AppHost {

    public static int port() {
        // The base URL's port, so the server binds where the app sends its calls; a base URL with
        // no port gives -1.
        return URI.create(ApplicationConstant.INSTANCE.baseUrl).getPort();
    }

    public static HttpServer startBackend() throws Exception {
        return BackendStub.start(port(), Paths.get("stubs"));
    }

    /** Stores the login as the sign-in screen does. */
    public static void signIn(Context context) {
        context.getSharedPreferences("IkeWorldPref", Context.MODE_PRIVATE).edit()
                .putString("LoginPref", "{\"data\":{\"userID\":1001,\"loginTypeID\":1,\"sessionID\":77,\"session\":\"a1b2c3\"}}").commit();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms make up the ten seconds: the sleep gives the HTTP thread time, and
        // idleFor runs whatever it has posted to the main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits until the screen's loader has gone, that is until its reply has come. */
    public static void awaitReply() throws InterruptedException {
        // Done once the latest dialog is not a showing CustomLoader; an error dialog opened after
        // the loader also counts as done.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof CustomLoader && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Whether a view shows on the screen: not hidden, and not scrolled or paged out of sight. */
    public static boolean onScreen(View view) {
        // getGlobalVisibleRect returns false when no part of the view falls inside the window.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The texts that a view shows, in screen order. */
    public static void shownTexts(View view, List<String> out) {
        if (!onScreen(view))
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                shownTexts(((ViewGroup) view).getChildAt(i), out);
    }
}
