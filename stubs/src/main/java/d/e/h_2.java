// Stand-in for PRDownloader's Status (shrunk d.e.h_2).
package d.e;

public enum h_2 { RUNNING, COMPLETED, CANCELLED, FAILED }
