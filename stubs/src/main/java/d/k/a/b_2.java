// Stand-in for RxImagePicker's Sources (shrunk d.k.a.b_2).
package d.k.a;

public enum b_2 { GALLERY }
