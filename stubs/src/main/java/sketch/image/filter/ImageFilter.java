// Stand-in for SketchImage (ImageFilter): applyEffect(type, value) computes a pencil effect on the pixels.
package sketch.image.filter;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The effect is blended with the original by value (0..100): 0 grey; 1/5 sketch; 2/6/9 coloured sketch; 3/7 soft sketch;
 * 4/8 soft coloured sketch (grey- and original-based types give the same result here); other types give the original.
 */
public class ImageFilter {
    private final Bitmap source;

    public static class Builder {
        final Bitmap bitmap;

        public Builder(Context context, Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public ImageFilter(Builder builder, Object unused) {
        source = builder.bitmap;
    }

    public Bitmap applyEffect(int type, int value) {
        if (type < 0 || type > 9) return source;
        int w = source.getWidth(), h = source.getHeight(), n = w * h;
        int[] px = new int[n], gray = new int[n], neg = new int[n];
        source.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < n; i++) {
            int c = px[i];
            gray[i] = (((c >> 16) & 255) * 77 + ((c >> 8) & 255) * 150 + (c & 255) * 29) >> 8;
            neg[i] = 255 - gray[i];
        }
        boolean soft = type == 3 || type == 4 || type == 7 || type == 8;
        boolean color = type == 2 || type == 4 || type == 6 || type == 8 || type == 9;
        int[] blur = type == 0 ? null : blur(blur(neg, w, h, soft ? 6 : 2, 1), h, w, soft ? 6 : 2, w);
        int[] out = new int[n];
        for (int i = 0; i < n; i++) {
            int c = px[i], s = gray[i];
            if (blur != null) {
                s = blur[i] >= 255 ? 255 : Math.min(255, gray[i] * 255 / (255 - blur[i]));
                if (soft) s = 128 + s / 2;
            }
            int r = color ? ((c >> 16) & 255) * s / 255 : s, g = color ? ((c >> 8) & 255) * s / 255 : s, b = color ? (c & 255) * s / 255 : s;
            r = mix((c >> 16) & 255, r, value);
            g = mix((c >> 8) & 255, g, value);
            b = mix(c & 255, b, value);
            out[i] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int mix(int from, int to, int value) {
        return from + (to - from) * Math.max(0, Math.min(100, value)) / 100;
    }

    /** Box blur of radius r along one axis: lines of length len, count lines; step = distance between neighbours. */
    private static int[] blur(int[] in, int len, int count, int r, int step) {
        int[] out = new int[in.length];
        int lineStep = step == 1 ? len : 1;
        for (int line = 0; line < count; line++) {
            int base = line * lineStep, sum = 0;
            for (int k = -r; k <= r; k++) sum += in[base + Math.max(0, Math.min(len - 1, k)) * step];
            for (int k = 0; k < len; k++) {
                out[base + k * step] = sum / (2 * r + 1);
                sum += in[base + Math.min(len - 1, k + r + 1) * step] - in[base + Math.max(0, k - r) * step];
            }
        }
        return out;
    }
}
