package com.norroto.syvavel.ui;

import android.app.Activity;

import com.norroto.syvavel.tool.util.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ZzSmokeTest {
    @Test
    public void openAll() throws Exception {
        StringBuilder out = new StringBuilder();
        for (String line : Files.readAllLines(Paths.get("/tmp/sc/smoke-list.txt"))) {
            if (line.trim().isEmpty()) continue;
            Helper.saveIdAndToken("101", "t-101");
            String result;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(line.trim());
                Activity a = Robolectric.buildActivity(c).setup().get();
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                result = "OK" + (a.isFinishing() ? " (finishing)" : "");
            } catch (Throwable t) {
                StringWriter sw = new StringWriter();
                t.printStackTrace(new PrintWriter(sw));
                String s = sw.toString();
                result = "FAIL " + s.substring(0, Math.min(3000, s.length()));
            }
            out.append("=== ").append(line).append(": ").append(result).append('\n');
        }
        Files.write(Paths.get("/tmp/sc/smoke-out.txt"), out.toString().getBytes("UTF-8"));
    }
}
