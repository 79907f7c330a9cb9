package com.taldalor.shoppingguide;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API server stand-in on this machine for one test, with the shipped data file or a
 * test's own, and points the app's base-URL setting at it. Also waits for requests to land and
 * reads the texts a screen shows.
 */
public class ApiServerRule extends ExternalResource {

    private final Path data;
    private ApiServer server;

    public ApiServerRule() {
        this(Paths.get(ApiServer.DEFAULT_DATA));
    }

    public ApiServerRule(Path data) {
        this.data = data;
    }

    /** A copy of the shipped data file that a test may edit. */
    public static Path copyOfData() {
        try {
            return Files.copy(Paths.get(ApiServer.DEFAULT_DATA), Files.createTempFile("api-data", ".json"),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Repeats the goods of the list that path names in the data file until it holds count goods. */
    public static void repeatGoods(Path data, int count, String... path) throws IOException {
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject parent = root;
        for (int i = 0; i < path.length - 1; i++) {
            parent = parent.getAsJsonObject(path[i]);
        }
        JsonArray goods = parent.getAsJsonArray(path[path.length - 1]);
        for (int i = goods.size(), size = goods.size(); i < count; i++) {
            goods.add(goods.get(i % size).deepCopy());
        }
        Files.write(data, root.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        stop();
        System.clearProperty("api.base.url");
    }

    public void start() throws Exception {
        server = new ApiServer(server == null ? 0 : server.getPort(), data);
        System.setProperty("api.base.url", server.getBaseUrl());
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The non-empty texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
