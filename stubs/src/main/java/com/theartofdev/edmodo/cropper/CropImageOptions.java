// Stand-in for the image cropper's CropImageOptions: n/o = aspect ratio x/y, m = fixAspectRatio, a() = validate.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public int n = 1;
    public int o = 1;
    public boolean m;

    public void a() {
        if (n <= 0 || o <= 0) throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(n);
        dest.writeInt(o);
        dest.writeInt(m ? 1 : 0);
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.n = in.readInt();
            options.o = in.readInt();
            options.m = in.readInt() != 0;
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
