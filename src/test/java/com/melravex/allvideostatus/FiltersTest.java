/*
 * Tests the sketch and filter screens as the story editor starts them. The input bitmap is put
 * into static fields before the activity is built: FilterAssets' singleton bitmap, or
 * FilterImageActivity.lastBitmap together with filterType. The result is read back from
 * FilterAssets.getInstance().bitmap after confirm. The sketch test checks that the first sketch
 * replaces the image, that a thumbnail tap and a slider release apply it again, and that cancel
 * keeps the bitmap. The filter test repeats one script for all five filter types.
 */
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

import app.effects.ui.FilterAssets;

/** The story editor's sketch and filter screens, started as the editor starts them (image in static fields). */
public class FiltersTest extends AppTest {
    static Bitmap image() {
        // 24 by 24 opaque pixels in which red is i*7 mod 256, green i*3 mod 256 and blue 255 - i
        // mod 256. For i = 1 that gives red 7, green 3 and blue 254, so the image is not uniform.
        int[] px = new int[24 * 24];
        for (int i = 0; i < px.length; i++) px[i] = 0xff000000 | (i * 7 % 256) << 16 | (i * 3 % 256) << 8 | (255 - i % 256);
        return Bitmap.createBitmap(px, 24, 24, Bitmap.Config.ARGB_8888);
    }

    static Bitmap bitmap(ImageView view) {
        // Casts without a check, so it fails on a view whose drawable is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void sketchShowsImageAppliesTappedSketchAndReturnsIt() throws Exception {
        Bitmap src = image();
        FilterAssets.getInstance().bitmap = src;
        ActivitySketch a = Robolectric.buildActivity(ActivitySketch.class).setup().get();
        ImageView target = a.findViewById(R.id.iv_target);
        // the first sketch is shown at once, in place of the image
        assertNotSame(src, bitmap(target));
        Bitmap first = bitmap(target);

        RecyclerView list = a.findViewById(R.id.Rvthumbnails);
        // The sketch list shows three thumbnails.
        assertEquals(3, list.getChildCount());
        list.getChildAt(2).performClick();
        // Compared by reference: the sketch is applied asynchronously, so the test polls until a
        // different Bitmap object is set.
        waitFor(() -> bitmap(target) != first);
        assertEquals(1, a.currentIndex);

        // releasing the strength slider applies the sketch again
        Bitmap tapped = bitmap(target);
        SeekBar strength = a.findViewById(R.id.simpleSeekBar);
        strength.setProgress(0);
        shadowOf(strength).getOnSeekBarChangeListener().onStopTrackingTouch(strength);
        // assertNotSame checks for a new Bitmap object, not for different pixels.
        assertNotSame(tapped, bitmap(target));

        a.findViewById(R.id.img_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertNotSame(src, FilterAssets.getInstance().bitmap);
        // The returned bitmap has the image view's width, not the 24 px of the input.
        assertEquals(target.getWidth(), FilterAssets.getInstance().bitmap.getWidth());

        // cancel leaves the image as it was
        Bitmap kept = FilterAssets.getInstance().bitmap;
        // The second screen starts from the bitmap the first one returned.
        ActivitySketch cancelled = Robolectric.buildActivity(ActivitySketch.class).setup().get();
        cancelled.findViewById(R.id.img_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertSame(kept, FilterAssets.getInstance().bitmap);
    }

    @Test
    public void eachFilterTypeListsItsAssetsSelectsAndReturnsTheResult() throws Exception {
        // Indexed by filter type minus 1; element 1 of each asset array is the config string
        // checked below.
        String[][] configs = {FilterAssets.TEXTURE_ASSETS, FilterAssets.BUBBLE_ASSETS, FilterAssets.GRADIENT_ASSETS,
                FilterAssets.SKETCH_ASSETS, FilterAssets.LUT_ASSETS};
        for (int type = 1; type <= 5; type++) {
            Bitmap src = image();
            FilterImageActivity.lastBitmap = src;
            FilterImageActivity.filterType = type;
            // The controller is kept so the activity can be driven through pause, stop and destroy
            // at the end.
            ActivityController<FilterImageActivity> c = Robolectric.buildActivity(FilterImageActivity.class).setup();
            FilterImageActivity a = c.get();
            ImageGLSurfaceView gl = a.findViewById(R.id.gl_surface_view);
            // The GL view receives its drawable asynchronously.
            waitFor(() -> gl.getDrawable() != null);
            assertSame(src, ((BitmapDrawable) gl.getDrawable()).getBitmap());

            RecyclerView list = a.findViewById(R.id.recycler);
            assertEquals(4, list.getChildCount());
            String config = configs[type - 1][1];
            // The config string must contain the first listed asset name with a space on each
            // side.
            assertTrue(config, config.contains(" " + FilterAssets.getInstance().assetNames.get(0) + " "));
            list.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, a.selectedIndex);
            // Selecting row 1 sets the handler's config to the type's config string followed by
            // "50".
            assertEquals(config + "50", gl.getImageHandler().config);
            a.toggleSwitch.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The switch changes the config by replacing every "ol" with "sr", keeping the
            // trailing "50".
            assertEquals(config.replace("ol", "sr") + "50", gl.getImageHandler().config);

            a.findViewById(R.id.img_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertTrue(a.isFinishing());
            Bitmap out = FilterAssets.getInstance().bitmap;
            // Once the activity is destroyed the input bitmap is recycled while the returned one
            // is not, so the result outlives the screen.
            c.pause().stop().destroy();
            assertTrue(src.isRecycled());
            assertFalse(out.isRecycled());
        }
    }
}
