/*
 * Builds a four-column sticker grid for one pager page from the app-wide item list.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.Myapplication;
import com.melravex.allvideostatus.R;

import app.adapter.StickerAdapter;

/**
 * One page of the sticker pager: the stickers of Myapplication's item at the "position" argument;
 * a tap reaches the editor's onStickerSelected.
 */
public class StickerPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the root of fragment_sticker_page to be a RecyclerView.
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_sticker_page, container, false);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // position indexes Myapplication.instance.items, so it must lie between 0 and
        // items.size()-1, and the application instance must be set before the page is created.
        grid.setAdapter(new StickerAdapter(getActivity(), Myapplication.instance.items.get(getArguments().getInt("position")).drawables));
        return grid;
    }
}
