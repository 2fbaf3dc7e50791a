/*
 * Checks that DTHSimplePlanRNResponse and ResultRes parse from JSON with Gson and keep their
 * values after a Java serialization round trip. The round trip throws NotSerializableException if
 * any object it reaches is not Serializable.
 */
package com.melvevia.ikeworld.DthPlan.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DthPlanResponseTest {

    @Test
    public void responsesParseAndSurviveSerialization() throws Exception {
        DTHSimplePlanRNResponse plans = roundTrip(new Gson().fromJson("{\"statuscode\":1,\"msg\":\"Plans found\",\"isVersionValid\":\"true\","
                + "\"isAppValid\":\"false\",\"data\":[{\"rs\":\"299\"},{\"rs\":\"499\"}]}", DTHSimplePlanRNResponse.class));
        assertEquals(Integer.valueOf(1), plans.getStatuscode());
        assertEquals("Plans found", plans.getMsg());
        // The flags stay text: the strings "true" and "false" come back unchanged, not as
        // booleans.
        assertEquals("true", plans.getIsVersionValid());
        assertEquals("false", plans.getIsAppValid());
        assertEquals(2, plans.getDataList().size());
        assertNotNull(roundTrip(new Gson().fromJson("{\"records\":{\"desc\":\"HD\"}}", ResultRes.class)).getRecords());
    }

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        // Reads a new object back from the written bytes, so the assertions check the deserialized
        // copy and not the parsed object.
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
