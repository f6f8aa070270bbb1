// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity (see there).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * There is no support action bar or AppCompat theming here, unlike androidx.
 */
public class AppCompatActivity extends FragmentActivity {
}
