/*
 * Exposes native helpers to Weex JavaScript under the module name ZbKey: encrypting a password
 * with a supplied public key, opening Amap or Baidu Map navigation to a coordinate, logging, and
 * setting the app icon badge. Each JS-callable method runs on the UI thread and reaches Android
 * through the owning Weex instance's context. Both map methods launch only after isInstalled
 * succeeds and show a toast otherwise.
 */
package com.dranonex.wx.zbkeyplugin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.dranonex.wx.utils.BadgeUtil;
import com.dranonex.wx.utils.RSAUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

@WeexModule(name = "ZbKey", lazyLoad = true)
public class ZbKey extends WXModule {

    @JSMethod(uiThread = true)
    public void getSecretPublicKey(String publicKey, String password, JSCallback callback) {
        // The password is passed first and the key second, and the callback is invoked once with
        // whatever RSAUtils returns.
        String secret = RSAUtils.encryptByPublic(password,publicKey);
        callback.invoke(secret);
    }

    /**
     * 高德导航
     * @param longitude 经度
     * @param latitude 纬度
     */
    @JSMethod(uiThread = true)
    public void openAmap(String longitude, String latitude){
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("androidamap://navi?sourceApplication=SampleApp&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
        intent.setPackage("com.autonavi.minimap");
        // Checking first keeps startActivity from failing when the pinned package is absent.
        if (isInstalled("com.autonavi.minimap")) {
            mWXSDKInstance.getContext().startActivity(intent);
        } else {
            Toast.makeText(mWXSDKInstance.getContext(), "没有安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 百度导航
     * @param longitude 经度
     * @param latitude 纬度
     */
    @JSMethod(uiThread = true)
    public void openBaiduMap(String longitude, String latitude){
        String baiduMapNavi = "baidumap://map/direction?origin=我的位置&destination=%s,%s&mode=driving";
        // Both arguments arrive as strings, so null or non-numeric text makes parseDouble throw
        // before any intent is built.
        double[] bd09 = gcj02_To_Bd09(Double.parseDouble(latitude), Double.parseDouble(longitude));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(baiduMapNavi, bd09[0], bd09[1])));
        if (isInstalled("com.baidu.BaiduMap")) {
            mWXSDKInstance.getContext().startActivity(intent);
        } else {
            Toast.makeText(mWXSDKInstance.getContext(), "没有安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts a package as installed when the package manager knows it.
     */
    private boolean isInstalled(String packageName) {
        try {
            // Flags 0 requests no extra package details, and only a missing package counts as not
            // installed.
            mWXSDKInstance.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Converts the point to a polar radius and angle, nudges each by a small sine or cosine term,
     * then converts back and adds fixed offsets. For (0, 0), z is 0, so the result is {0.006,
     * 0.0065}, latitude first as the Baidu URI expects.
     */
    public static double[] gcj02_To_Bd09(double lat, double lon) {
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double tempLat = z * Math.sin(theta) + 0.006;
        double tempLon = z * Math.cos(theta) + 0.0065;
        return new double[]{tempLat, tempLon};
    }
    @JSMethod(uiThread = true)
    public void log(String message){
        Log.i("sale", "==>" + message);
    }


    /**
     * 更新角标
     * @param cornerNum 角标数字
     */
    @JSMethod(uiThread = true)
    public void updateCornerMark(String cornerNum){
        // Integer.valueOf throws on non-numeric text.
        BadgeUtil.applyBadgeCount(mWXSDKInstance.getContext(), Integer.valueOf(cornerNum));
    }

}
