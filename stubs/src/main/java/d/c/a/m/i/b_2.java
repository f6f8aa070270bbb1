// Stand-in for Glide's DiskCacheStrategy (shrunk d.c.a.m.i.b_2).
package d.c.a.m.i;

public enum b_2 { NONE, RESULT }
