package com.appsomniacs.da2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mirimex.livepatcher.LauncherActivity;
import com.mirimex.livepatcher.MiriMexActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as a device would: the installer's part first (the engine
 * stand-in in {@code <dataDir>/lib}), then the launcher, the activity it starts and the patcher.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Copies the built engine stand-in where the installer puts the engine library. */
    public static void installEngine() throws Exception {
        File lib = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "lib");
        lib.mkdirs();
        Files.copy(Paths.get(System.getProperty("engine.library")), new File(lib, "libcocos2dcpp.so").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void start() throws Exception {
        installEngine();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Next activity: " + next.getComponent().getClassName());
        Robolectric.buildActivity(DA2Activity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Engine identity: " + DA2Activity.nativeGetClaimedIdentity());
        Activity patcher = Robolectric.buildActivity(MiriMexActivity.class).setup().get();
        int tv = patcher.getResources().getIdentifier("tv", "id", patcher.getPackageName());
        System.out.println("Patcher: " + ((TextView) patcher.findViewById(tv)).getText());
    }
}
