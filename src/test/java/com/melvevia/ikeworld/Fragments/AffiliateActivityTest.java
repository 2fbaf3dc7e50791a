/*
 * Robolectric tests of the affiliate home and of the tabs screen it opens, with BackendStub
 * serving the data under "stubs" on the base URL's port. Each test starts the server, signs in,
 * builds the home and waits for its reply. open() clicks a row, checks that the started intent
 * names AffiliateVendorOperatorActivity, then builds that activity from the same intent and waits
 * again. Texts are compared as they show on screen, so hidden views are missing from the expected
 * lists.
 */
package com.melvevia.ikeworld.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.ikeworld.AppHost;
import com.melvevia.ikeworld.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher and the screens it opens, against the backend stand-in and its data file.
 */
@RunWith(RobolectricTestRunner.class)
public class AffiliateActivityTest {
    private HttpServer backend;
    private AffiliateActivity home;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        AppHost.signIn(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(AffiliateActivity.class).setup().get();
        // Without this wait the lists would still be empty when a test reads them.
        AppHost.awaitReply();
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port for the next test's server.
        backend.stop(0);
    }

    @Test
    public void listsOperatorsAndVendorsFromBackend() {
        RecyclerView operators = home.findViewById(R.id.operatorList);
        // "View All" comes first, and its row is the one whose view-all icon is checked next.
        assertEquals(Arrays.asList("View All", "Airtel", "Tata Play"), texts(operators));
        ImageView viewAll = operators.getChildAt(0).findViewById(R.id.image);
        assertEquals(R.drawable.ic_view_all, shadowOf(viewAll.getDrawable()).getCreatedFromResId());
        RecyclerView vendors = home.findViewById(R.id.vendorList);
        assertEquals(Arrays.asList("Amazon", "Up to 5% commission", "View", "Flipkart", "View"), texts(vendors));
        // The second vendor row shows no commission, so its commission view is GONE and "Flipkart"
        // is followed directly by "View".
        assertEquals(View.GONE, vendors.getChildAt(1).findViewById(R.id.commission).getVisibility());
    }

    @Test
    public void operatorOpensItsCategoryTabs() throws Exception {
        AffiliateVendorOperatorActivity tabs = open(((RecyclerView) home.findViewById(R.id.operatorList)).getChildAt(0));
        assertTrue(tabs.getIntent().getBooleanExtra("IsFromOperator", false));
        // The first operator row is the view-all entry, so its ID extra is 0.
        assertEquals(0, tabs.getIntent().getIntExtra("ID", -1));
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.tabs).getVisibility());
        assertEquals(Arrays.asList("Recharge", "DTH"), texts(tabs.findViewById(R.id.tabs)));
    }

    @Test
    public void vendorOpensItsProductsAndBackArrowCloses() throws Exception {
        AffiliateVendorOperatorActivity tabs = open(((RecyclerView) home.findViewById(R.id.vendorList)).getChildAt(0));
        assertFalse(tabs.getIntent().getBooleanExtra("IsFromOperator", true));
        // -1 is the default so that a missing extra cannot pass as a real id.
        assertEquals(7, tabs.getIntent().getIntExtra("ID", -1));
        assertEquals(View.GONE, tabs.findViewById(R.id.tabs).getVisibility());
        assertEquals(Arrays.asList("10% cashback", "Prepaid 299", "2GB a day for 28 days", "Grab Now", "1 month free", "HD Pack", "All sports channels", "Grab Now"),
                texts(tabs.findViewById(R.id.recyclerView)));
        Toolbar toolbar = tabs.findViewById(R.id.toolbar);
        // The back arrow is an ImageButton inside the toolbar, so clicking each ImageButton child
        // presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(tabs.isFinishing());
    }

    private AffiliateVendorOperatorActivity open(View row) throws Exception {
        row.performClick();
        // Robolectric records the started intent but does not launch the activity, so the test
        // builds it by hand from that intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AffiliateVendorOperatorActivity.class.getName(), intent.getComponent().getClassName());
        AffiliateVendorOperatorActivity tabs = Robolectric.buildActivity(AffiliateVendorOperatorActivity.class, intent).setup().get();
        AppHost.awaitReply();
        return tabs;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        AppHost.shownTexts(view, texts);
        return texts;
    }
}
