// Shared helper of the RxImagePicker and Dexter stand-ins: a headless fragment that starts for a result or asks permissions.
package stubs;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

public class ResultFragment extends Fragment {
    public interface Callback { void done(int resultCode, Intent data, int[] grants); }

    private Callback callback;

    /** Starts intent for its result, or asks for perms when intent is null. */
    public static void start(Activity activity, Intent intent, String[] perms, Callback callback) {
        ResultFragment f = new ResultFragment();
        f.callback = callback;
        activity.getFragmentManager().beginTransaction().add(f, "stubs.ResultFragment").commitNow();
        if (intent != null) f.startActivityForResult(intent, 1);
        else f.requestPermissions(perms, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        answer(resultCode, data, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grants) {
        answer(0, null, grants);
    }

    private void answer(int resultCode, Intent data, int[] grants) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback != null) callback.done(resultCode, data, grants);
    }
}
