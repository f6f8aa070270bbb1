// Stand-in for Picasso's Stats; this stand-in keeps no stats.
package com.squareup.picasso;

public class Stats {
    /**
     * The cache is ignored; Picasso's Stats counts hits and misses.
     */
    public Stats(LruCache cache) {
    }
}
