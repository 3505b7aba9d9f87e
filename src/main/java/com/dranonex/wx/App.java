/*
 * Application entry point that stores a reference to itself once the framework's onCreate
 * finishes.
 */
package com.dranonex.wx;

import android.app.Application;

import com.benmu.framework.BMWXApplication;

public class App extends BMWXApplication {

    public Application mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

    }
}
