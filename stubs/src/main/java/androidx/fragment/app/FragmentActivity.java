// Stand-in for androidx.fragment.app.FragmentActivity: an Activity with a FragmentManager and the lifecycle
// d_4, whose state its callbacks keep current.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import b.p.e_2;

public class FragmentActivity extends Activity {
    public final e_2 d_4 = new e_2();
    final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d_4.b_4 = e_2.b_2.CREATED;
    }

    @Override
    protected void onStart() {
        super.onStart();
        d_4.b_4 = e_2.b_2.STARTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        d_4.b_4 = e_2.b_2.RESUMED;
    }

    @Override
    protected void onPause() {
        d_4.b_4 = e_2.b_2.STARTED;
        super.onPause();
    }

    @Override
    protected void onStop() {
        d_4.b_4 = e_2.b_2.CREATED;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        d_4.b_4 = e_2.b_2.DESTROYED;
        super.onDestroy();
    }
}
