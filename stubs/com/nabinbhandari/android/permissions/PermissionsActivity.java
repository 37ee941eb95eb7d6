// Stands in for com.nabinbhandari.android.permissions.PermissionsActivity (not served by any registry): an invisible activity that asks Android for permissions and answers Permissions.check's handler.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

/** Needs a manifest entry: {@code <activity android:name="com.nabinbhandari.android.permissions.PermissionsActivity"/>}. */
public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 6937;
    static PermissionHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) denied.add(permission);
        }
        PermissionHandler h = handler;
        handler = null;
        finish();
        if (h == null) return;
        if (denied.isEmpty()) h.onGranted();
        else h.onDenied(this, denied);
    }
}
