package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the app's backend server, which can't be had here. It answers every
 * EndPointInterface call from stubs/backend.json, read anew on each request, and every image path
 * with stubs/icon.png.
 */
public final class BackendStub {

    public static HttpServer start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/App/", exchange -> {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject data = JsonParser.parseString(Files.readString(dir.resolve("backend.json"))).getAsJsonObject();
            JsonObject reply = answer(exchange.getRequestURI().getPath().substring("/App/".length()), request, data);
            if (reply == null)
                send(exchange, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
            else
                send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/Image/", exchange -> send(exchange, 200, "image/png", Files.readAllBytes(dir.resolve("icon.png"))));
        server.start();
        return server;
    }

    private static JsonObject answer(String call, JsonObject request, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isVersionValid", true);
        JsonArray found = new JsonArray();
        switch (call) {
            case "GetAffiliateAPI":
                reply.add("affiliatedOperator", data.get("affiliatedOperator"));
                reply.add("affiliatedVendor", data.get("affiliatedVendor"));
                return ok(reply);
            case "GetCategoryAPI": {
                JsonElement oid = request.get("oid");
                if (find(data.getAsJsonArray("affiliatedOperator"), "oid", oid) == null)
                    return failed(reply, "Operator not found");
                for (JsonElement category : data.getAsJsonArray("categories"))
                    for (JsonElement holder : category.getAsJsonObject().getAsJsonArray("oids"))
                        if (holder.getAsString().equals(oid.getAsString()))
                            found.add(category);
                reply.add("data", found);
                return ok(reply);
            }
            case "GetVendorWithProductAPI": {
                JsonObject vendor = find(data.getAsJsonArray("affiliatedVendor"), "vid", request.get("vendorID"));
                if (vendor == null)
                    return failed(reply, "Vendor not found");
                JsonArray items = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories"))
                    for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items"))
                        if (item.getAsJsonObject().get("vendorID").equals(vendor.get("vid")))
                            items.add(item);
                JsonObject entry = new JsonObject();
                entry.add("vendorId", vendor.get("vid"));
                entry.add("vendorName", vendor.get("name"));
                entry.add("items", items);
                found.add(entry);
                reply.add("dataV", found);
                return ok(reply);
            }
            case "GenrateAfLink":
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    JsonObject item = find(category.getAsJsonObject().getAsJsonArray("items"), "id", request.get("id"));
                    if (item != null) {
                        reply.add("msg", item.get("link"));
                        return ok(reply);
                    }
                }
                return failed(reply, "Item not found");
            default:
                return null;
        }
    }

    /**
     * The entry whose key holds the id; ids compare as numbers, whether sent as text or number.
     */
    private static JsonObject find(JsonArray list, String key, JsonElement id) {
        for (JsonElement entry : list)
            if (id != null && entry.getAsJsonObject().get(key).getAsString().equals(id.getAsString()))
                return entry.getAsJsonObject();
        return null;
    }

    private static JsonObject ok(JsonObject reply) {
        reply.addProperty("statuscode", 1);
        return reply;
    }

    private static JsonObject failed(JsonObject reply, String msg) {
        reply.addProperty("statuscode", 0);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
