/* Stand-in for RxPermissions 1 (com.tbruyelle.rxpermissions, not served by any registry): answers from the context's
   real permission state. A request with a permission missing asks the system through ActivityCompat when the context is
   an Activity, and emits false at once. */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private static RxPermissions instance;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /** One instance per context: a different context replaces the kept one. */
    public static synchronized RxPermissions getInstance(Context context) {
        if (instance == null || instance.context != context) instance = new RxPermissions(context);
        return instance;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> Observable.just(requestNow(permissions)));
    }

    private boolean requestNow(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!isGranted(p)) missing.add(p);
        if (missing.isEmpty()) return true;
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
        }
        return false;
    }
}
