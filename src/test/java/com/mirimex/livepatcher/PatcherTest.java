package com.mirimex.livepatcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.appsomniacs.da2.StartApp;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The patcher screen as its launcher entry opens it, over a copy of the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PatcherTest {

    private static final String[] CHECK_BOXES = {"hlth", "Uprop", "Ustri", "UFly", "UnBuls", "AGrav", "NRel",
            "Dual", "alaser", "respt", "nokb", "nokg", "iossym", "cic", "spd", "bulspd", "range", "nodt", "mbombt",
            "dspray", "instws", "qps", "els", "mmp", "hidew", "anyms", "hfp", "elp", "attpa"};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StartApp.installEngine();
        FloatingActivity.isSRun = false;
        FloatingActivity.isUIShow = false;
        ShadowSettings.setCanDrawOverlays(true);
    }

    private Activity open() {
        Activity patcher = Robolectric.buildActivity(MiriMexActivity.class).setup().get();
        idle();
        return patcher;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity activity, String name) {
        return (T) activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private byte[] bytesAt(long offset, int length) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(app.getApplicationInfo().dataDir + "/files/.chartboost/js/libt.so", "r")) {
            byte[] bytes = new byte[length];
            file.seek(offset);
            file.readFully(bytes);
            return bytes;
        }
    }

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void openShowsTitlePatchesAndAsksForTheOverlay() throws Exception {
        Activity patcher = open();
        assertEquals("MMSuperPatcher v1.5", ((TextView) view(patcher, "tv")).getText().toString());
        assertEquals("Made By Example Studio", ((TextView) view(patcher, "tv2")).getText().toString());
        assertArrayEquals("TOOLS   SAMPLE..SAMPLER".getBytes("US-ASCII"), bytesAt(0x976C50, 23));
        assertArrayEquals(bytes(0x70, 0x47), bytesAt(0x3279A8, 2));
        assertArrayEquals(bytes(0xFF, 0x21), bytesAt(0x4D6D84, 2));
        assertEquals(FloatingActivity.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ShadowSettings.setCanDrawOverlays(false);
        patcher = open();
        ShadowActivity.IntentForResult request = shadowOf(patcher).getNextStartedActivityForResult();
        Intent ask = request.intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals(1, request.requestCode);
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(patcher).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("Please allow this permission, so LivePatcher could be drawn.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(patcher).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(FloatingActivity.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aFailedCopyIsShownAndMadeOnTheNextOpen() throws Exception {
        File engine = new File(app.getApplicationInfo().dataDir, "lib/libcocos2dcpp.so");
        engine.delete();
        open();
        assertEquals("App Problem - Error 'onCreate' :(", ShadowToast.getTextOfLatestToast());

        StartApp.installEngine();
        open();
        byte[] library = Files.readAllBytes(engine.toPath());
        assertArrayEquals(library, bytesAt(0, library.length));
    }

    @Test
    public void checkBoxesWriteTheirBytesAndAreReadBack() throws Exception {
        Activity patcher = open();
        for (String name : CHECK_BOXES) {
            ((CheckBox) view(patcher, name)).setChecked(true);
        }
        assertArrayEquals(bytes(79, 246, 255, 112, 112, 71), bytesAt(0x50909C, 6));

        Activity reopened = open();
        List<String> unchecked = new ArrayList<String>();
        for (String name : CHECK_BOXES) {
            if (!((CheckBox) view(reopened, name)).isChecked()) {
                unchecked.add(name);
            }
        }
        assertEquals(List.of(), unchecked);

        ((CheckBox) view(reopened, "bulspd")).setChecked(false);
        assertArrayEquals(bytes(130, 176, 1, 144, 1, 155), bytesAt(0x50909C, 6));
        assertFalse(((CheckBox) view(open(), "bulspd")).isChecked());
    }

    @Test
    public void zoomWritesItsBytesAndIsReadBack() throws Exception {
        Activity patcher = open();
        ((SeekBar) view(patcher, "zoom")).setProgress(8);
        assertArrayEquals(bytes(0x40, 0xF2, 0, 0, 0xC3, 0xF6, 0x80, 0x60, 0x70, 0x47), bytesAt(0x508E98, 10));
        assertEquals("8x", ((TextView) view(patcher, "zoomtext")).getText().toString());
        assertEquals(8, ((SeekBar) view(open(), "zoom")).getProgress());
    }

    @Test
    public void weaponPickerWritesTheMappedIdAndIsReadBack() throws Exception {
        Activity patcher = open();
        Spinner gun1 = view(patcher, "gun1");
        gun1.setSelection(2);
        idle();
        assertArrayEquals(bytes(3, 33), bytesAt(0x50CBB2, 2));
        assertEquals(2, ((Spinner) view(open(), "gun1")).getSelectedItemPosition());

        gun1.setSelection(0);
        idle();
        assertArrayEquals(bytes(25, 70), bytesAt(0x50CBB2, 2));
    }

    @Test
    public void dsprayTurnsAmmoAndReloadOnAndEndlessOff() {
        Activity patcher = open();
        CheckBox els = view(patcher, "els");
        els.setChecked(true);
        ((CheckBox) view(patcher, "dspray")).setChecked(true);
        assertTrue(((CheckBox) view(patcher, "UnBuls")).isChecked());
        assertTrue(((CheckBox) view(patcher, "NRel")).isChecked());
        assertFalse(els.isChecked());
        assertFalse(els.isEnabled());
        ((CheckBox) view(patcher, "dspray")).setChecked(false);
        assertTrue(els.isEnabled());
    }

    @Test
    public void savedSettingsAreKeptAndRestored() {
        Activity patcher = open();
        ((Spinner) view(patcher, "cicon")).setSelection(2);
        ((Spinner) view(patcher, "customs")).setSelection(1);
        idle();
        ((CheckBox) view(patcher, "qps")).setChecked(true);
        SharedPreferences prefs = app.getSharedPreferences("mirimex", Context.MODE_PRIVATE);
        assertEquals(2, prefs.getInt("custom_icon", 0));
        assertEquals(1, prefs.getInt("custom_server", 0));
        assertTrue(prefs.getBoolean("isqpm", false));

        MiriMexActivity.custom_server = 0;
        MiriMexActivity.isQPM = false;
        Activity reopened = open();
        assertEquals(2, ((Spinner) view(reopened, "cicon")).getSelectedItemPosition());
        assertEquals(1, ((Spinner) view(reopened, "customs")).getSelectedItemPosition());
        assertTrue(((CheckBox) view(reopened, "qps")).isChecked());
        assertEquals(1, MiriMexActivity.custom_server);
        assertTrue(MiriMexActivity.isQPM);
    }

    @Test
    public void closeStopsTheButtonAndBackHidesThePatcher() {
        Activity patcher = open();
        FloatingActivity.isSRun = true;
        view(patcher, "b1").performClick();
        assertEquals(FloatingActivity.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(patcher.isFinishing());

        patcher = open();
        assertTrue(FloatingActivity.isUIShow);
        patcher.onBackPressed();
        assertFalse(FloatingActivity.isUIShow);
        assertTrue(patcher.isFinishing());
    }

    @Test
    public void floatingButtonOpensTheHiddenPatcherAndGoesAway() {
        ServiceController<FloatingActivity> service = Robolectric.buildService(FloatingActivity.class).create();
        idle();
        assertTrue(FloatingActivity.isSRun);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
        View button = windows.getViews().get(0);
        assertEquals("LivePatcher", ((TextView) button).getText().toString());
        assertTrue(button.isAttachedToWindow());

        button.performClick();
        assertEquals(MiriMexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        FloatingActivity.isUIShow = true;
        button.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        service.destroy();
        assertFalse(FloatingActivity.isSRun);
        assertTrue(windows.getViews().isEmpty());
    }
}
