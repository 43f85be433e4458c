/*
 * Checks the helper classes one by one under Robolectric, which supplies a Context, without the
 * server or login of AppTestBase. The tests cover hashing, preferences and their argument checks,
 * APK file preparation, version lookup and the install intent, and the device id and Wi-Fi switch.
 * They also cover finding a grid list by LID, small text and path helpers, logging, and posting
 * work to the main thread.
 */
package com.common.vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.common.vpn.common.util.AppPaths;
import com.common.vpn.common.util.AppUtils;
import com.common.vpn.common.util.DeviceIdUtils;
import com.common.vpn.common.util.FileUtils;
import com.common.vpn.common.util.HashDigest;
import com.common.vpn.common.util.Logger;
import com.common.vpn.common.util.MainThreadUtils;
import com.common.vpn.common.util.Md5Utils;
import com.common.vpn.common.util.PreferenceHelper;
import com.common.vpn.text.TextCleaner;
import com.common.vpn.ui.bean.ListGridBean;
import com.common.vpn.ui.bean.ListPackageGirdBeans;
import com.common.vpn.ui.activities.SetLineActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** The utilities. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hashIsMd4OfTheUtf16Text() {
        HashDigest digest = new HashDigest();
        // Expected values are MD4 over the text's UTF-16 bytes in upper-case hex; "password" is 16
        // bytes, which fit in one block with the padding.
        assertEquals("88710D362516B0F75D6E48043025A8D9", digest.hash("password"));
        // 60 bytes: the padding spills into a second block
        assertEquals("A73C051D4EA758AFABFACAC4837FE0B0", digest.hash("abcdefghijklmnopqrstuvwxyz0123"));
        // 86 bytes: one whole block before the last
        assertEquals("4E6A076AE1B04A815FA6332F69E2E231", digest.hash("The quick brown fox jumps over the lazy dog"));
        // Two characters still take 4 bytes in UTF-16, so non-Latin text goes through the same
        // path.
        assertEquals("F900556F89880C4084E3C644C6C20B9C", digest.hash("密码"));
    }

    @Test
    public void md5HexAndSalted() {
        // md5Hex gives upper-case hex while md5Salted gives lower-case, so the two outputs differ
        // in case.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Utils.md5Hex("abc"));
        assertEquals("e56ae15bf04572698dfc53ef845df569", Md5Utils.md5Salted("session-1"));
    }

    @Test
    public void preferencesRefuseBadArgumentsAndKeepValues() {
        try {
            // Key and value arrays of different lengths are refused.
            PreferenceHelper.putInts(context, new String[]{"a", "b"}, new int[]{1});
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Empty arrays are refused too, even though their lengths match.
            PreferenceHelper.putStrings(context, new String[0], new String[0]);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A null key array is refused on reading as well as on writing.
            PreferenceHelper.getStrings(context, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        PreferenceHelper.putInts(context, new String[]{"a", "b"}, new int[]{1, 2});
        PreferenceHelper.putStrings(context, new String[]{"s", "t"}, new String[]{"x", "y"});
        PreferenceHelper.putBoolean(context, "on", true);
        assertEquals(2, PreferenceHelper.getInt(context, "b"));
        // A missing key reads as an empty string, both through getStrings and through getString.
        assertArrayEquals(new String[]{"x", "y", ""}, PreferenceHelper.getStrings(context, new String[]{"s", "t", "none"}));
        assertTrue(PreferenceHelper.getBoolean(context, "on"));
        assertEquals("", PreferenceHelper.getString(context, "none"));
    }

    @Test
    public void filesArePreparedAndMeasured() throws Exception {
        String dir = folder.getRoot().getPath() + "/apk/";
        assertTrue(FileUtils.prepareFile(dir, "a.apk"));
        // prepareFile makes the directory and returns true, and the file then measures 0 bytes.
        assertEquals(0, FileUtils.getAvailableBytes(dir, "a.apk"));
        Files.write(new File(dir, "a.apk").toPath(), new byte[]{1, 2, 3});
        assertEquals(3, FileUtils.getAvailableBytes(dir, "a.apk"));
        assertTrue(FileUtils.prepareFile(dir, "a.apk"));
        // Preparing again removes the 3-byte file rather than keeping it.
        assertFalse(new File(dir, "a.apk").exists());
    }

    @Test
    public void appVersionsAndInstallThroughFileProvider() {
        // The test app reports version code 1 and name 1.0; an unknown package gives 0 instead of
        // throwing.
        assertEquals(1, AppUtils.getAppVersionCode(context));
        assertEquals("1.0", AppUtils.getAppVersionName(context));
        assertEquals(0, AppUtils.getVersionCode(context, "no.such.app"));

        Activity screen = Robolectric.buildActivity(SetLineActivity.class).setup().get();
        // The APK goes through the app's FileProvider, so the intent carries a content URI rather
        // than a file path.
        AppUtils.installApk(screen, AppPaths.getStorageDir(), "et.apk");
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.et.vpn.fileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void deviceIdAndWifiState() {
        // Robolectric reports the placeholder MAC of Android 6 and later, the same on every device
        String id = DeviceIdUtils.getDeviceId(context);
        assertTrue(id.startsWith("a"));
        // The id is not built from that placeholder address.
        assertFalse(id.contains("02:00:00:00:00:00"));
        // Two calls give the same id.
        assertEquals(id, DeviceIdUtils.getDeviceId(context));
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // setWifiState switches the WifiManager both ways.
        DeviceIdUtils.setWifiState(context, false);
        assertFalse(wifi.isWifiEnabled());
        DeviceIdUtils.setWifiState(context, true);
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void gridListIsFoundByLidBesideOneWithoutLid() {
        ListPackageGirdBeans lists = new ListPackageGirdBeans();
        ListGridBean named = new ListGridBean();
        named.setLID("7");
        lists.addListGridBean(new ListGridBean());
        lists.addListGridBean(named);
        assertSame(named, lists.getGridBeanList("7"));
        // An unknown LID gives the list that has no LID rather than null.
        assertNull(lists.getGridBeanList("8").getLID());
    }

    @Test
    public void textPathsLoggerAndMainThread() throws Exception {
        // Only the trailing "_et" is removed.
        assertEquals("line", TextCleaner.stripEtMarker("line_et"));
        assertTrue(AppPaths.getStorageDir().endsWith("/etdaili/"));
        assertEquals("file:///sd/etdaili/a.apk", AppPaths.buildFileUrl("/sd/etdaili", "a.apk"));

        Logger.logError("broken");
        // Logger writes under the tag ETVPN.
        assertEquals("broken", ShadowLog.getLogsForTag("ETVPN").get(0).msg);

        AtomicReference<Thread> ranOn = new AtomicReference<>();
        // The runnable is posted from another thread and runs only when the main looper is idled
        // after the join.
        Thread background = new Thread(() -> MainThreadUtils.runOnMainThread(() -> ranOn.set(Thread.currentThread())));
        background.start();
        background.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get());
    }
}
