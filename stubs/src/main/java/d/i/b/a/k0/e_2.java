// Stand-in for ExoPlayer's DefaultExtractorsFactory (shrunk d.i.b.a.k0.e_2).
package d.i.b.a.k0;

public class e_2 {
}
