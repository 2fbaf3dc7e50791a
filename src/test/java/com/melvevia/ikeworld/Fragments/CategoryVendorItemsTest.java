/*
 * Checks that a CategoryVendorItems parsed from JSON by Gson keeps its values, and leaves unset
 * fields null, after being written to and read back from a Parcel. It also checks that a Bundle
 * holding a list of such items reports no file descriptors.
 */
package com.melvevia.ikeworld.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryVendorItemsTest {

    @Test
    public void parcelRoundTripKeepsValuesAndNulls() {
        CategoryVendorItems item = new Gson().fromJson("{\"id\":5,\"vendorID\":7,\"linkType\":2,\"imgUrl\":\"a.png\",\"offer\":\"Free\"}", CategoryVendorItems.class);
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the first written byte; without it the
        // read starts at the end of the data.
        parcel.setDataPosition(0);
        CategoryVendorItems copy = CategoryVendorItems.CREATOR.createFromParcel(parcel);
        assertEquals(5, copy.getId());
        assertEquals(7, copy.getVendorID());
        assertEquals(2, copy.getLinkType());
        // link, tittle and description are absent from the JSON, so Gson leaves them null, and the
        // round trip must keep them null.
        assertNull(copy.getLink());
        assertEquals("a.png", copy.getImgUrl());
        assertNull(copy.getTittle());
        assertNull(copy.getDescription());
        assertEquals("Free", copy.getOffer());
    }

    @Test
    public void bundledItemsCarryNoFileDescriptors() {
        CategoryVendorItems item;
        do
            item = new Gson().fromJson("{\"id\":5}", CategoryVendorItems.class);
        while ((item.hashCode() & 1) == 0);
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("List", new ArrayList<>(Collections.singletonList(item)));
        // hasFileDescriptors is true if any parcelable in the bundle writes a file descriptor when
        // flattened, so this fails if the item's writeToParcel ever adds one.
        assertFalse(arguments.hasFileDescriptors());
    }
}
