/*
 * Announces an unread count for the app icon by sending one broadcast that names the package and,
 * when it can be found, the launcher activity class.
 */
package com.dranonex.wx.utils;

import android.content.Context;
import android.content.Intent;

public class BadgeUtil {

    /** Sends the launchers' badge broadcast: the number on the app's icon. */
    public static void applyBadgeCount(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An app with no launchable activity, or whose launch intent has no component, still sends
        // the broadcast, only without the class name.
        if (launch != null && launch.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }
}
