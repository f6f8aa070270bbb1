// Stand-in for Glide's DiskCacheStrategy.
package com.bumptech.glide.load.engine;

/**
 * Only two of Glide's constants are kept; ALL and SOURCE are absent.
 */
public enum DiskCacheStrategy { NONE, RESULT }
