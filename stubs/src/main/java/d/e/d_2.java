// Stand-in for PRDownloader's OnPauseListener (shrunk d.e.d_2); this stand-in never pauses.
package d.e;

public interface d_2 {
}
