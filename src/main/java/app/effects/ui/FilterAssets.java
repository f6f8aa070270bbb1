/*
 * Holds filter config strings for five effect groups as static arrays, plus a lazily created
 * shared instance carrying drawables, overlay drawables, a list of asset names and a bitmap.
 * PresetClickListener reads that shared bitmap and shows it when preset index 0 is tapped.
 */
package app.effects.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class FilterAssets {

  /**
   * Index 0 of each array is the empty string, and entries follow text sort order, not numeric
   * order: here index 2 names bubble_10 and bubble_2 sits at index 3, eleven entries in all.
   */
  public static final String[] BUBBLE_ASSETS =
          new String[]{"", "#unpack @krblend ol bubble_1.webp ", "#unpack @krblend ol bubble_10.webp ", "#unpack @krblend ol bubble_2.webp ", "#unpack @krblend ol bubble_3.webp ", "#unpack @krblend ol bubble_4.webp ", "#unpack @krblend ol bubble_5.webp ", "#unpack @krblend ol bubble_6.webp ", "#unpack @krblend ol bubble_7.webp ", "#unpack @krblend ol bubble_8.webp ", "#unpack @krblend ol bubble_9.webp "};
  /**
   * Text sort order again: gradient_10 to gradient_12 take indices 2 to 4, so gradient_2 is at
   * index 5; thirteen entries.
   */
  public static final String[] GRADIENT_ASSETS =
          new String[]{"", "#unpack @krblend ol gradient_1.webp ", "#unpack @krblend ol gradient_10.webp ", "#unpack @krblend ol gradient_11.webp ", "#unpack @krblend ol gradient_12.webp ", "#unpack @krblend ol gradient_2.webp ", "#unpack @krblend ol gradient_3.webp ", "#unpack @krblend ol gradient_4.webp ", "#unpack @krblend ol gradient_5.webp ", "#unpack @krblend ol gradient_6.webp ", "#unpack @krblend ol gradient_7.webp ", "#unpack @krblend ol gradient_8.webp ", "#unpack @krblend ol gradient_9.webp "};
  /**
   * Sixty-three entries; lut_10 to lut_19 come right after lut_1, so lut_2 is at index 12 and
   * lut_9 is last.
   */
  public static final String[] LUT_ASSETS =
          new String[]{"", "@adjust lut lut_1.webp ", "@adjust lut lut_10.webp ", "@adjust lut lut_11.webp ", "@adjust lut lut_12.webp ", "@adjust lut lut_13.webp ", "@adjust lut lut_14.webp ", "@adjust lut lut_15.webp ", "@adjust lut lut_16.webp ", "@adjust lut lut_17.webp ", "@adjust lut lut_18.webp ", "@adjust lut lut_19.webp ", "@adjust lut lut_2.webp ", "@adjust lut lut_20.webp ", "@adjust lut lut_21.webp ", "@adjust lut lut_22.webp ", "@adjust lut lut_23.webp ", "@adjust lut lut_24.webp ", "@adjust lut lut_25.webp ", "@adjust lut lut_26.webp ", "@adjust lut lut_27.webp ", "@adjust lut lut_28.webp ", "@adjust lut lut_29.webp ", "@adjust lut lut_3.webp ", "@adjust lut lut_30.webp ", "@adjust lut lut_31.webp ", "@adjust lut lut_32.webp ", "@adjust lut lut_33.webp ", "@adjust lut lut_34.webp ", "@adjust lut lut_35.webp ", "@adjust lut lut_36.webp ", "@adjust lut lut_37.webp ", "@adjust lut lut_38.webp ", "@adjust lut lut_39.webp ", "@adjust lut lut_4.webp ", "@adjust lut lut_40.webp ", "@adjust lut lut_41.webp ", "@adjust lut lut_42.webp ", "@adjust lut lut_43.webp ", "@adjust lut lut_44.webp ", "@adjust lut lut_45.webp ", "@adjust lut lut_46.webp ", "@adjust lut lut_47.webp ", "@adjust lut lut_48.webp ", "@adjust lut lut_49.webp ", "@adjust lut lut_5.webp ", "@adjust lut lut_50.webp ", "@adjust lut lut_51.webp ", "@adjust lut lut_52.webp ", "@adjust lut lut_53.webp ", "@adjust lut lut_54.webp ", "@adjust lut lut_55.webp ", "@adjust lut lut_56.webp ", "@adjust lut lut_57.webp ", "@adjust lut lut_58.webp ", "@adjust lut lut_59.webp ", "@adjust lut lut_6.webp ", "@adjust lut lut_60.webp ", "@adjust lut lut_61.webp ", "@adjust lut lut_62.webp ", "@adjust lut lut_7.webp ", "@adjust lut lut_8.webp ", "@adjust lut lut_9.webp "};
  /**
   * Names are zero-padded, so sort order matches number order: index n names sketch_n, from
   * sketch_01 at index 1 to sketch_12 at index 12. The first two are jpg files and the rest webp.
   */
  public static final String[] SKETCH_ASSETS =
          new String[]{"", "#unpack @krblend ol sketch_01.jpg ", "#unpack @krblend ol sketch_02.jpg ", "#unpack @krblend ol sketch_03.webp ", "#unpack @krblend ol sketch_04.webp ", "#unpack @krblend ol sketch_05.webp ", "#unpack @krblend ol sketch_06.webp ", "#unpack @krblend ol sketch_07.webp ", "#unpack @krblend ol sketch_08.webp ", "#unpack @krblend ol sketch_09.webp ", "#unpack @krblend ol sketch_10.webp ", "#unpack @krblend ol sketch_11.webp ", "#unpack @krblend ol sketch_12.webp "};
  /**
   * Thirty-two entries in text sort order, with texture_2 at index 12; file extensions mix jpg and
   * webp per entry, so a name can't be rebuilt from its number.
   */
  public static final String[] TEXTURE_ASSETS =
          new String[]{"", "#unpack @krblend ol texture_1.jpg ", "#unpack @krblend ol texture_10.jpg ", "#unpack @krblend ol texture_11.jpg ", "#unpack @krblend ol texture_12.webp ", "#unpack @krblend ol texture_13.webp ", "#unpack @krblend ol texture_14.webp ", "#unpack @krblend ol texture_15.webp ", "#unpack @krblend ol texture_16.webp ", "#unpack @krblend ol texture_17.webp ", "#unpack @krblend ol texture_18.webp ", "#unpack @krblend ol texture_19.webp ", "#unpack @krblend ol texture_2.jpg ", "#unpack @krblend ol texture_20.webp ", "#unpack @krblend ol texture_21.webp ", "#unpack @krblend ol texture_22.webp ", "#unpack @krblend ol texture_23.webp ", "#unpack @krblend ol texture_24.webp ", "#unpack @krblend ol texture_25.webp ", "#unpack @krblend ol texture_26.webp ", "#unpack @krblend ol texture_27.webp ", "#unpack @krblend ol texture_28.webp ", "#unpack @krblend ol texture_29.webp ", "#unpack @krblend ol texture_3.webp ", "#unpack @krblend ol texture_30.webp ", "#unpack @krblend ol texture_31.webp ", "#unpack @krblend ol texture_4.jpg ", "#unpack @krblend ol texture_5.webp ", "#unpack @krblend ol texture_6.webp ", "#unpack @krblend ol texture_7.webp ", "#unpack @krblend ol texture_8.jpg ", "#unpack @krblend ol texture_9.jpg "};
  /**
   * Public and not final, so assigning it directly changes what getInstance returns.
   */
  public static FilterAssets instance;

  public Drawable[] drawables;
  public Drawable[] overlayDrawables;


  public ArrayList<String> assetNames;
  public Bitmap bitmap;

  /**
   * Any new fields need the same treatment; callers reading drawables or bitmap must allow for
   * null.
   */
  public FilterAssets() {

    // Only assetNames is created here; drawables, overlayDrawables and bitmap stay null until assigned.
    assetNames = new ArrayList<>();
  }

  /**
   * Creates the instance on the first call and returns that same object afterwards; nothing here
   * synchronizes the check and create.
   */
  public static FilterAssets getInstance() {
    if (instance == null) {
      instance = new FilterAssets();
    }

    return instance;
  }
}
