package com.mirimex.livepatcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.appsomniacs.da2.DA2Activity;
import com.appsomniacs.da2.StartApp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The game's launcher entry copies the engine library once, loads the copy and starts the game. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private final String dataDir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir;

    @Test
    public void launchCopiesLoadsAndStartsTheGame() throws Exception {
        StartApp.installEngine();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertArrayEquals(Files.readAllBytes(new File(dataDir, "lib/libcocos2dcpp.so").toPath()),
                Files.readAllBytes(new File(dataDir, "files/.chartboost/js/libt.so").toPath()));
        DA2Activity.setIdentity("player-1");
        assertEquals("player-1", DA2Activity.nativeGetClaimedIdentity());
        assertEquals("!!Modded By Example Studio!!", ShadowToast.getTextOfLatestToast());
        assertEquals(DA2Activity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void anExistingCopyIsNotReplaced() throws Exception {
        StartApp.installEngine();
        File copy = new File(dataDir, "files/.chartboost/js/libt.so");
        copy.getParentFile().mkdirs();
        Files.copy(new File(dataDir, "lib/libcocos2dcpp.so").toPath(), copy.toPath());
        try (FileOutputStream out = new FileOutputStream(copy, true)) {
            out.write("patched".getBytes("US-ASCII"));
        }
        long patchedLength = copy.length();

        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(patchedLength, copy.length());
        assertEquals(DA2Activity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
