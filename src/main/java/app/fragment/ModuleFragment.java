/*
 * Fragment whose whole view is a horizontal list of option images from the shared FontLoader
 * instance.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;

import app.adapter.ImageOptionAdapter;
import app.ads.FontLoader;

/**
 * The editor's option strip: the frames (FontLoader's border drawables) in the adapter mode given
 * by the "task" argument; a tap reaches the editor's onOptionSelected.
 */
public class ModuleFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the root of fragment_module to be a RecyclerView, and that list is
        // returned as the fragment's view.
        RecyclerView options = (RecyclerView) inflater.inflate(R.layout.fragment_module, container, false);
        options.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // task is stored as a numeric string and parsed here. A missing argument bundle throws
        // NullPointerException, and a non-numeric value throws NumberFormatException.
        options.setAdapter(new ImageOptionAdapter(getActivity(), FontLoader.getInstance().borderDrawables, Integer.parseInt(getArguments().getString("task"))));
        return options;
    }
}
