/*
 * Shows a short toast through the Context passed at construction, which it keeps for every later
 * call.
 */
package com.galrera.comuteparent.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Small UI helpers shared by screens.
 */
public class CommonFunctions {

    private final Context context;

    public CommonFunctions(Context context) {
        this.context = context;
    }

    public void Toast_Short(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
