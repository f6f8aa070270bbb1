// Stand-in for androidx.fragment.app.Fragment: a part of a screen whose view its FragmentManager creates
// (onCreateView) and places into a container of the activity.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Bundle arguments;
    FragmentActivity activity;
    View view;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // Done by the FragmentManager: attaches this fragment to the activity and its view to the container.
    public void attach(FragmentActivity host, ViewGroup container) {
        activity = host;
        // Only onCreateView runs, always with null state; androidx also calls onAttach, onCreate,
        // onViewCreated and later callbacks.
        view = onCreateView(LayoutInflater.from(host), container, null);
        if (view != null) container.addView(view);
    }
}
