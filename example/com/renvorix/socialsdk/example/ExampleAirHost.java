package com.renvorix.socialsdk.example;

import android.content.Intent;
import android.os.Bundle;

import com.adobe.fre.FREObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example AIR host: runs the calls of the file named by -Dexample.input, one a line: the
 * function name, then its string arguments, tab-separated. "user ok <id> <name>" or "user cancel"
 * answers the open screen; a first line "applink <url>" launches the app from that app link.
 * It prints each call's return value, each screen opened and every status event.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleAirHost {

    @Test
    public void run() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("example.input")),
                StandardCharsets.UTF_8);
        Intent launch = new Intent(Intent.ACTION_MAIN);
        // Only the first line can be an app link, and an empty file is allowed.
        if (!lines.isEmpty() && lines.get(0).startsWith("applink ")) {
            Bundle appLinkData = new Bundle();
            appLinkData.putString("target_url", lines.remove(0).substring(8).trim());
            launch.putExtra("al_applink_data", appLinkData);
        }
        AirHost host = new AirHost(launch);
        // Screen keeps identity equality, so each screen is printed once even while it stays open
        // over several lines.
        Set<AirHost.Screen> shown = new HashSet<AirHost.Screen>();
        for (String line : lines) {
            // Blank and "#" lines are neither echoed nor run.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.startsWith("user ")) {
                // Split on any whitespace, e.g. "user ok 1001 Ann Lee" gives {"ok", "1001", "Ann",
                // "Lee"}.
                host.answer(line.substring(5).trim().split("\\s+"));
            } else {
                // Tabs only, so an argument may hold spaces; a line without tabs is a call with no
                // arguments.
                String[] words = line.split("\t");
                FREObject result = host.call(words[0], Arrays.copyOfRange(words, 1, words.length));
                System.out.println("  returns " + result);
            }
            for (AirHost.Screen screen : host.openScreens()) {
                if (shown.add(screen)) {
                    System.out.println("  screen " + screen);
                }
            }
            for (String[] event : host.takeEvents()) {
                System.out.println("  event " + event[0] + " " + event[1]);
            }
        }
    }
}
