/*
 * Launches the activity class named by the start.activity property with extras built from
 * start.args, runs it through setup, replays the requested view taps, and prints the texts of the
 * activity, of any dialog still showing and of every activity it started. It ends by drawing the
 * decor view into target/screen.png. settle() runs after setup and after each tap so that posted
 * main-looper work and server replies can land before the next step reads views. putExtra turns
 * one name[:kind]=value argument into a typed extra.
 */
package com.taldalor.shoppingguide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (./start): launches one activity under Robolectric with the API server
 * stand-in running, lets it load, taps the views named with @id, and prints what the screen shows;
 * saves a PNG of it to target/screen.png. Not part of the test run.
 * Arguments: the activity (relative to com.taldalor.shoppingguide), then extras and taps:
 * name=text, name:int=5, name:bool=true, name:list=a,b, name:some.Class={json}, @view_id.
 * {api} in a value stands for the stand-in's base URL.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    /**
     * As a JUnit rule it wraps start(), so whatever it runs stays up for the whole launch and
     * print.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "page.index.aindex.IndexActivity");
        // A name that starts with "com." is taken as fully qualified; any other name gets the app
        // package in front, so page.index.aindex.IndexActivity becomes
        // com.taldalor.shoppingguide.page.index.aindex.IndexActivity. asSubclass throws
        // ClassCastException for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(name.startsWith("com.") ? name : "com.taldalor.shoppingguide." + name)
                .asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        ArrayList<String> taps = new ArrayList<>();
        // Arguments are split on the U+001F unit separator, so values may hold spaces and commas.
        // An empty property yields one empty argument, which matches neither branch and is
        // dropped, as is any argument without "@" or "=".
        for (String arg : System.getProperty("start.args", "").split("\u001f")) {
            if (arg.startsWith("@")) {
                taps.add(arg.substring(1));
            } else if (arg.contains("=")) {
                // Only the first '=' splits the argument, so "q=a=b" gives key q and value "a=b",
                // and JSON values keep their own '=' signs.
                putExtra(intent, arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            }
        }
        // Taps are only collected while parsing and are replayed here, because the views exist
        // only once setup has created the activity.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        for (String tap : taps) {
            // A tap goes to the newest dialog's window while that dialog is showing, otherwise to
            // the activity's window. An id name that does not resolve makes the lookup return
            // null, and the click then throws.
            View root = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
            root.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
            settle();
            System.out.println("tapped " + tap);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName());
        ApiServerRule.texts(screen).forEach(System.out::println);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            ApiServerRule.texts(dialog.getWindow().getDecorView()).forEach(System.out::println);
        }
        // getNextStartedActivity removes each intent it returns, so the loop drains the started
        // activities in order. An implicit intent has no component and prints its action and data
        // instead.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("== started " + (next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getData()) + " " + next.getExtras());
        }
        // The bitmap takes the laid-out size of the decor view, and NATIVE graphics mode makes
        // draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and each run overwrites the file.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/screen.png");
    }

    private static void settle() throws InterruptedException {
        // Forty rounds of 50 ms advance the looper clock by about 2 s. They also sleep 2 s of real
        // time, so delayed posts and replies from background threads both get handled.
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void putExtra(Intent intent, String key, String value) throws Exception {
        // The value must not be null here, so api.base.url has to be set. Every {api} in the value
        // is replaced.
        value = value.replace("{api}", System.getProperty("api.base.url")); // the stand-in's URL, e.g. {api}pics/goods_1.png
        // The key is split at its first colon only: "n:int" gives kind int, and a key with no
        // colon gives an empty kind and a plain string extra.
        String[] parts = key.split(":", 2);
        String kind = parts.length > 1 ? parts[1] : "";
        if (kind.equals("int")) {
            intent.putExtra(parts[0], Integer.parseInt(value));
        } else if (kind.equals("bool")) {
            intent.putExtra(parts[0], Boolean.parseBoolean(value));
        } else if (kind.equals("list")) {
            // "a,b" becomes [a, b]. The list is copied into an ArrayList because
            // putStringArrayListExtra takes that type.
            intent.putStringArrayListExtra(parts[0], new ArrayList<>(Arrays.asList(value.split(","))));
        } else if (!kind.isEmpty()) {
            // Any other kind is a class name, resolved the same way as the activity name. Gson
            // parses the value into that class, and the cast fails for a class that is not
            // Serializable.
            Class<?> bean = Class.forName(kind.startsWith("com.") ? kind : "com.taldalor.shoppingguide." + kind);
            intent.putExtra(parts[0], (Serializable) new Gson().fromJson(value, bean));
        } else {
            intent.putExtra(parts[0], value);
        }
    }
}
