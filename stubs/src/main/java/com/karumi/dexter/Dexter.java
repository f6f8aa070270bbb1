// Stand-in for Dexter: asks the Activity for the missing permissions and reports the outcome to the listener.
package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

import stubs.ResultFragment;

/**
 * withActivity(a).withPermissions(..).withListener(l).onSameThread().check(); when the system wants a rationale the listener
 * is asked first and the token goes on with the request.
 */
public class Dexter {
    private final Activity activity;
    private String[] permissions = new String[0];
    private MultiplePermissionsListener listener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Has no effect here; in Dexter it makes the listener run on the calling thread.
     */
    public Dexter onSameThread() {
        return this;
    }

    public void check() {
        List<String> denied = new ArrayList<>();
        List<PermissionRequest> rationale = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkPermission(p, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) continue;
            denied.add(p);
            // Each PermissionRequest is empty here, while Dexter's carries the permission name.
            if (activity.shouldShowRequestPermissionRationale(p)) rationale.add(new PermissionRequest());
        }
        if (denied.isEmpty()) listener.onPermissionsChecked(new MultiplePermissionsReport(denied));
        else if (!rationale.isEmpty()) listener.onPermissionRationaleShouldBeShown(rationale, () -> ask(denied));
        else ask(denied);
    }

    private void ask(List<String> denied) {
        String[] asked = denied.toArray(new String[0]);
        ResultFragment.start(activity, null, asked, (resultCode, data, grants) -> {
            List<String> still = new ArrayList<>();
            for (int i = 0; i < asked.length; i++)
                if (grants == null || i >= grants.length || grants[i] != PackageManager.PERMISSION_GRANTED) still.add(asked[i]);
            listener.onPermissionsChecked(new MultiplePermissionsReport(still));
        });
    }
}
