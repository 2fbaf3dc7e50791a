/*
 * Runs the tabs screen against a MockWebServer on the base URL's port whose API replies come from
 * a queue the test fills, so each case decides exactly what the server answers. Every /App/
 * request is recorded in calls and blocks in take() until a reply is queued, so the reply must be
 * queued before the action that sends the request. open() queues a body, builds the screen for
 * operator 5 and waits for the loader to close. shownMessage reads the message of the latest alert
 * that is still showing.
 */
package com.melvevia.ikeworld.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.ikeworld.AppHost;
import com.melvevia.ikeworld.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The tabs screen against replies that the backend stand-in never gives, on a screen tall enough
 * for all the rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AffiliateVendorOperatorActivityTest {
    /**
     * Four items that cover empty fields: 55 has all of them, 56 a null title and an empty
     * description, 57 only a title, and 58 an empty offer with a description that contains
     * "cashback".
     */
    private static final String ROWS = "{\"statuscode\":1,\"data\":[{\"categoryID\":\"4\",\"categoryName\":\"Offers\",\"items\":["
            + "{\"id\":55,\"offer\":\"10% Cashback\",\"tittle\":\"Prepaid 299\",\"description\":\"Data pack\"},"
            + "{\"id\":56,\"offer\":\"Flat 50 off\",\"tittle\":null,\"description\":\"\"},"
            + "{\"id\":57,\"tittle\":\"HD Pack\"},"
            + "{\"id\":58,\"offer\":\"\",\"description\":\"cashback on DTH\"}]}]}";
    /**
     * Both collections are thread-safe because the server thread takes replies and records calls
     * while the test thread adds and reads them.
     */
    private final BlockingQueue<MockResponse> replies = new LinkedBlockingQueue<>();
    private final List<RecordedRequest> calls = new CopyOnWriteArrayList<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Icons load from the same server; only the API calls take the queued replies.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Any other path, such as an icon, gets a 404 at once, is not recorded and takes
                // nothing from the queue.
                if (!request.getPath().startsWith("/App/"))
                    return new MockResponse().setResponseCode(404);
                calls.add(request);
                return replies.take();
            }
        });
        server.start(AppHost.port());
        AppHost.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void offerRowsHideEmptyFields() throws Exception {
        RecyclerView list = open(ROWS).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("10% Cashback", "Prepaid 299", "Data pack", "Grab Now"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("Flat 50 off"), texts(list.getChildAt(1)));
        assertEquals(Arrays.asList("HD Pack", "Grab Now"), texts(list.getChildAt(2)));
        assertEquals(Arrays.asList("cashback on DTH", "Grab Now"), texts(list.getChildAt(3)));
    }

    @Test
    public void searchMatchesTitleDescriptionOrOffer() throws Exception {
        AffiliateVendorOperatorActivity activity = open(ROWS);
        EditText search = activity.findViewById(R.id.search);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Items 55 and 58 match "cashback", 55 through its offer and 58 through its description,
        // and each contributes its row's texts including Grab Now.
        List<String> cashback = Arrays.asList("10% Cashback", "Prepaid 299", "Data pack", "Grab Now", "cashback on DTH", "Grab Now");
        // Filtering runs on a background thread on a device (here inline): the rows on screen stay
        // until its results are published on the main thread.
        ReflectionHelpers.callInstanceMethod(((Filterable) list.getAdapter()).getFilter(), "performFiltering", ReflectionHelpers.ClassParameter.from(CharSequence.class, "cashback"));
        assertEquals(4, list.getAdapter().getItemCount());
        // Upper case still matches both cashback items, so matching ignores case.
        search.setText("CASHBACK");
        AppHost.await(() -> texts(list).equals(cashback));
        // await only stops waiting and never fails; the assertion after it is what fails the test
        // if the timeout runs out.
        assertEquals(cashback, texts(list));
        search.setText("hd pack");
        AppHost.await(() -> texts(list).size() == 2);
        assertEquals(Arrays.asList("HD Pack", "Grab Now"), texts(list));
        search.setText("");
        // An empty query brings back all four rows: 4 + 1 + 2 + 2 = 9 texts.
        AppHost.await(() -> texts(list).size() == 9);
        assertEquals("Flat 50 off", texts(list.getChildAt(1)).get(0));
        assertEquals(9, texts(list).size());
    }

    @Test
    public void offerTapOpensItsLink() throws Exception {
        AffiliateVendorOperatorActivity activity = open(ROWS);
        View row = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0);
        // Queued before the click, since the link request blocks until a reply is there.
        reply("{\"statuscode\":1,\"msg\":\"https://shop.example/55\"}");
        row.performClick();
        AppHost.awaitReply();
        // calls.get(0) is the screen's load request, so the link call is the second one.
        assertEquals("/App/GenrateAfLink", calls.get(1).getPath());
        assertTrue(calls.get(1).getBody().readUtf8().contains("\"id\":55"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://shop.example/55"), view.getData());
        // The intent names a browser package rather than leaving the choice to the system.
        assertEquals("com.android.chrome", view.getPackage());

        reply("{\"statuscode\":0,\"msg\":\"Session expired\",\"isVersionValid\":true}");
        row.performClick();
        AppHost.awaitReply();
        assertEquals("Session expired", shownMessage());
        // Status 1 with an empty msg carries no link, so the screen shows its own "Link not
        // found".
        reply("{\"statuscode\":1,\"msg\":\"\"}");
        row.performClick();
        AppHost.awaitReply();
        assertEquals("Link not found", shownMessage());
    }

    @Test
    public void noNetworkShowsRetryThatReloads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With a null active network, isNetworkAvialable reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Built with no extras; the retry below posts to the vendor endpoint.
        AffiliateVendorOperatorActivity activity = Robolectric.buildActivity(AffiliateVendorOperatorActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noNetworkView).getVisibility());
        assertTrue(calls.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        reply(ROWS);
        activity.findViewById(R.id.retryBtn).performClick();
        AppHost.awaitReply();
        assertEquals("/App/GetVendorWithProductAPI", calls.get(0).getPath());
        // A successful retry hides the no-network view and shows the pager.
        assertEquals(View.GONE, activity.findViewById(R.id.noNetworkView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewpager).getVisibility());
    }

    @Test
    public void failedRepliesShowNoDataAndTheirMessage() throws Exception {
        // Each case pairs a reply body with the message expected in the showing dialog. Without
        // isVersionValid the first case gets the update dialog; an empty data list gives "Data not
        // found"; a category with no items shows no dialog, hence null.
        String[][] cases = {
                {"{\"statuscode\":0,\"msg\":\"old\"}", "A new version of the app is available. Please update the app to continue."},
                {"{\"statuscode\":0,\"msg\":\"Try later\",\"isVersionValid\":true}", "Try later"},
                {"{\"statuscode\":1,\"data\":[]}", "Data not found"},
                {"{\"statuscode\":1,\"data\":[{\"categoryName\":\"Empty\",\"items\":[]}]}", null},
        };
        for (String[] c : cases) {
            // Clears earlier dialogs so the previous case's dialog cannot meet or spoil this
            // case's expectation.
            ShadowAlertDialog.reset();
            AffiliateVendorOperatorActivity activity = open(c[0]);
            assertEquals(c[0], View.VISIBLE, activity.findViewById(R.id.noDataView).getVisibility());
            assertEquals(c[0], View.GONE, activity.findViewById(R.id.viewpager).getVisibility());
            assertEquals(c[0], c[1], shownMessage());
        }
        // Queued here because open(null) queues nothing, so this 500 is the reply the screen gets.
        replies.add(new MockResponse().setResponseCode(500).setStatus("HTTP/1.1 500 Server Error"));
        open(null);
        assertEquals("Error 500: Server Error", shownMessage());
    }

    private AffiliateVendorOperatorActivity open(String body) throws Exception {
        if (body != null)
            reply(body);
        // IsFromOperator true and ID 5 make every open() a category load for operator 5.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AffiliateVendorOperatorActivity.class).putExtra("IsFromOperator", true).putExtra("ID", 5);
        AffiliateVendorOperatorActivity activity = Robolectric.buildActivity(AffiliateVendorOperatorActivity.class, intent).setup().get();
        AppHost.awaitReply();
        return activity;
    }

    private void reply(String body) {
        replies.add(new MockResponse().setHeader("Content-Type", "application/json").setBody(body));
    }

    private static String shownMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog counts as none, so an earlier dialog that was closed does not read as
        // the current message.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    private static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        AppHost.shownTexts(row, texts);
        return texts;
    }
}
