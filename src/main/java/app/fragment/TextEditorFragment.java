/*
 * Runs the story editor's text panel. onCreateView fills the text box from the text argument, tags
 * each slider with the property it controls, and loads the font strip. Slider moves go through
 * onProgressChanged to the editor, keyed by that tag. Text edits are written straight onto the
 * selected sticker in afterTextChanged. The fragment itself listens to all seven sliders and the
 * text box.
 */
package app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;
import com.melravex.allvideostatus.R;

import app.adapter.FontAdapter;
import app.sticker.lib.items.TextSticker;

/**
 * The editor's text tool: the typed text goes into the selected text sticker; the sliders set its
 * size, letter spacing, border and colours through the editor, and the font list its typeface.
 * Colour sliders run through the hues (0-359) and then from black to white (360-400).
 */
public class TextEditorFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, TextWatcher {
    /**
     * SLIDERS and TAGS are parallel arrays: slider i gets tag i. Both must keep the same order and
     * length, or a slider gets the wrong tag or the loop throws.
     */
    public static final int[] SLIDERS = {R.id.sbTextSize, R.id.sbSpacing, R.id.sbBorder, R.id.sbTextColor, R.id.sbBgColor, R.id.sbShadowColor, R.id.sbBorderColor};
    /**
     * A T_ prefix marks the colour sliders, and onProgressChanged branches on it.
     */
    public static final String[] TAGS = {"textsize", "letterspace", "border", "T_color", "T_bgcolor", "T_shadowcolor", "T_bcolor"};
    public StoryEditorActivity editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to be a StoryEditorActivity.
        editor = (StoryEditorActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_text_editor, container, false);
        EditText text = view.findViewById(R.id.etText);
        text.setText(getArguments().getString("text"));
        text.addTextChangedListener(this);
        for (int i = 0; i < SLIDERS.length; i++) {
            SeekBar slider = view.findViewById(SLIDERS[i]);
            slider.setTag(TAGS[i]);
            slider.setOnSeekBarChangeListener(this);
        }
        RecyclerView fonts = view.findViewById(R.id.rvFont);
        fonts.setLayoutManager(new LinearLayoutManager(editor, RecyclerView.HORIZONTAL, false));
        fonts.setAdapter(new FontAdapter(editor, editor.fontNames, "Abc"));
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String tag = (String) seekBar.getTag();
        if (tag.startsWith("T_")) {
            // This is a grey ramp over the last 40 steps: 360 gives 0, 380 gives 127 (20*255/40)
            // and 400 gives 255. Below 360 the value comes out negative but is not used.
            int grey = (progress - 360) * 255 / 40;
            // Below 360, progress is a hue at full saturation and value: 0 is red, 120 green and
            // 240 blue.
            editor.applyColorProperty(progress < 360 ? Color.HSVToColor(new float[]{progress, 1, 1}) : Color.rgb(grey, grey, grey), tag);
        } else {
            editor.applyTextProperty(progress, tag);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box leaves the sticker's last text in place. Nothing changes unless the current
        // sticker is a TextSticker.
        if (s.length() > 0 && editor.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) editor.stickerView.getCurrentSticker();
            sticker.text = s.toString();
            // resizeText runs before invalidate, so the redraw uses the sticker's updated state.
            sticker.resizeText();
            editor.stickerView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
