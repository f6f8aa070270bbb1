package com.melravex.allvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevan.sketcheffect.Sketch.colorfilter.ActivitySketch;
import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.wysaid.view.ImageGLSurfaceView;

import java.util.Arrays;

import app.effects.ui.FilterAssets;

/** The story editor's sketch and filter screens, started as the editor starts them (image in static fields). */
public class FiltersTest extends AppTest {
    static Bitmap image() {
        int[] px = new int[24 * 24];
        for (int i = 0; i < px.length; i++) px[i] = 0xff000000 | (i * 7 % 256) << 16 | (i * 3 % 256) << 8 | (255 - i % 256);
        return Bitmap.createBitmap(px, 24, 24, Bitmap.Config.ARGB_8888);
    }

    static int[] pixels(ImageView view) {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    @Test
    public void sketchShowsImageAppliesTappedSketchAndReturnsIt() throws Exception {
        Bitmap src = image();
        FilterAssets.getInstance().bitmap = src;
        ActivitySketch a = Robolectric.buildActivity(ActivitySketch.class).setup().get();
        ImageView target = a.findViewById(R.id.iv_target);
        int[] shown = pixels(target), original = new int[24 * 24];
        src.getPixels(original, 0, 24, 0, 0, 24, 24);
        int p = shown[100];
        assertTrue(p != original[100] && (p & 255) == (p >> 8 & 255) && (p & 255) == (p >> 16 & 255));

        RecyclerView list = a.findViewById(R.id.Rvthumbnails);
        assertEquals(3, list.getChildCount());
        list.getChildAt(2).performClick();
        waitFor(() -> !Arrays.equals(shown, pixels(target)));
        assertEquals(1, a.currentIndex);

        SeekBar strength = a.findViewById(R.id.simpleSeekBar);
        strength.setProgress(0);
        shadowOf(strength).getOnSeekBarChangeListener().onStopTrackingTouch(strength);
        assertArrayEquals(original, pixels(target));

        a.findViewById(R.id.img_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertNotSame(src, FilterAssets.getInstance().bitmap);
        assertEquals(target.getWidth(), FilterAssets.getInstance().bitmap.getWidth());

        // cancel returns with no result and leaves the image as it was
        Bitmap kept = FilterAssets.getInstance().bitmap;
        ActivitySketch cancelled = Robolectric.buildActivity(ActivitySketch.class).setup().get();
        cancelled.findViewById(R.id.img_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertSame(kept, FilterAssets.getInstance().bitmap);
    }

    @Test
    public void eachFilterTypeListsItsAssetsSelectsAndReturnsTheResult() throws Exception {
        String[][] configs = {FilterAssets.TEXTURE_ASSETS, FilterAssets.BUBBLE_ASSETS, FilterAssets.GRADIENT_ASSETS,
                FilterAssets.SKETCH_ASSETS, FilterAssets.LUT_ASSETS};
        for (int type = 1; type <= 5; type++) {
            Bitmap src = image();
            FilterImageActivity.lastBitmap = src;
            FilterImageActivity.filterType = type;
            ActivityController<FilterImageActivity> c = Robolectric.buildActivity(FilterImageActivity.class).setup();
            FilterImageActivity a = c.get();
            ImageGLSurfaceView gl = a.findViewById(R.id.gl_surface_view);
            waitFor(() -> gl.getDrawable() != null);
            assertSame(src, ((BitmapDrawable) gl.getDrawable()).getBitmap());

            RecyclerView list = a.findViewById(R.id.recycler);
            assertEquals(4, list.getChildCount());
            String config = configs[type - 1][1];
            assertTrue(config, config.contains(" " + FilterAssets.getInstance().assetNames.get(0) + " "));
            list.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, a.selectedIndex);
            assertEquals(config + "50", gl.b.config);
            a.toggleSwitch.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(config.replace("ol", "sr") + "50", gl.b.config);

            a.findViewById(R.id.img_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertTrue(a.isFinishing());
            Bitmap out = FilterAssets.getInstance().bitmap;
            c.pause().stop().destroy();
            assertTrue(src.isRecycled());
            assertFalse(out.isRecycled());
            assertEquals(24, out.getWidth());
        }
    }
}
