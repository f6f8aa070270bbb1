// Stand-in for RxImagePicker's Sources.
package com.mlsdev.rximagepicker;

/**
 * Only GALLERY here; the library's Sources also has CAMERA.
 */
public enum Sources { GALLERY }
