// Stand-in for the app framework's Application.
package com.benmu.framework;

import android.app.Application;

public class BMWXApplication extends Application {
}
