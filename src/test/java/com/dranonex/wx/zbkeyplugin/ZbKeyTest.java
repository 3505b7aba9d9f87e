/*
 * Tests the ZbKey module under Robolectric, with a fresh Activity and page instance for each test,
 * checking its callbacks, started intents, toasts, log lines and broadcasts through Robolectric's
 * shadows.
 */
package com.dranonex.wx.zbkeyplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Base64;

import com.taobao.weex.WXSDKInstance;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZbKeyTest {

    private Activity page;
    private ZbKey zbKey;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        zbKey = new ZbKey();
        // Each test gets a new module bound to a new Activity, so it sees only its own started
        // intents.
        zbKey.mWXSDKInstance = new WXSDKInstance(page);
    }

    @Test
    public void getSecretPublicKeyEncryptsForThePrivateKey() throws Exception {
        List<Object> received = new ArrayList<>();
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // received collects each callback result, so this one lands at index 0 and the next call's
        // at index 1; the non-ASCII character checks that the text is encrypted as UTF-8 bytes.
        zbKey.getSecretPublicKey(Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT), "pass字", received::add);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // Decrypting with the private key is the check, because random padding makes the
        // ciphertext differ on every call.
        byte[] secret = Base64.decode((String) received.get(0), Base64.DEFAULT);
        assertEquals("pass字", new String(cipher.doFinal(secret), "UTF-8"));

        // This is not an encoded public key, so the callback is expected to receive null rather
        // than the call throwing.
        zbKey.getSecretPublicKey("bm90IGEga2V5", "pass", received::add);
        assertNull(received.get(1));
    }

    @Test
    public void mapsStartNavigationWhereTheirAppIsInstalled() {
        for (String app : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            // Registers both map packages with the shadow package manager, so the module finds
            // them installed.
            shadowOf(page.getPackageManager()).installPackage(info);
        }
        // Arguments are longitude then latitude, as the lat and lon query checks below show.
        zbKey.openAmap("116.397428", "39.90923");
        Intent amap = shadowOf(page).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertEquals("39.90923", amap.getData().getQueryParameter("lat"));
        assertEquals("116.397428", amap.getData().getQueryParameter("lon"));

        zbKey.openBaiduMap("116.397428", "39.90923");
        Intent baidu = shadowOf(page).getNextStartedActivity();
        // The destination is latitude,longitude after conversion: the same pair that
        // gcj02ToBd09UsesXPi expects from 39.90923, 116.397428.
        assertEquals("39.9155730161122,116.40380056450005", baidu.getData().getQueryParameter("destination"));
    }

    @Test
    public void mapsToastWhereTheirAppIsMissing() {
        zbKey.openAmap("116.397428", "39.90923");
        assertEquals("没有安装高德地图", ShadowToast.getTextOfLatestToast());
        zbKey.openBaiduMap("116.397428", "39.90923");
        assertEquals("没有安装百度地图", ShadowToast.getTextOfLatestToast());
        // With neither package installed, both calls only show a toast and start nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void gcj02ToBd09UsesXPi() {
        // Latitude goes in first and comes out first: (39.90923, 116.397428) becomes
        // (39.9155730161122, 116.40380056450005), within 1e-9.
        double[] bd09 = ZbKey.gcj02_To_Bd09(39.90923, 116.397428);
        assertEquals(39.9155730161122, bd09[0], 1e-9);
        assertEquals(116.40380056450005, bd09[1], 1e-9);
    }

    @Test
    public void logsUnderSale() {
        zbKey.log("hi");
        // Expects the message under tag sale with the prefix ==> in front.
        assertEquals("==>hi", ShadowLog.getLogsForTag("sale").get(0).msg);
    }

    @Test
    public void updateCornerMarkBroadcastsTheBadge() {
        zbKey.updateCornerMark("7");
        // The count string arrives as an int extra on an application broadcast, with the same
        // action and extras that BadgeUtil.applyBadgeCount sets.
        Intent badge = shadowOf(page.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(7, badge.getIntExtra("badge_count", 0));
        assertEquals("com.zb.scm", badge.getStringExtra("badge_count_package_name"));
    }

    @Test(expected = NumberFormatException.class)
    public void updateCornerMarkRejectsNonInteger() {
        // A count that is not an integer is expected to throw NumberFormatException rather than be
        // ignored.
        zbKey.updateCornerMark("seven");
    }
}
