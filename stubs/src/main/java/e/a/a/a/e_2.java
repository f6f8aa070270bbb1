// Stand-in for HttpClient's Header (shrunk e.a.a.a.e_2): the type of the response headers handed on (none are kept).
package e.a.a.a;

public class e_2 {
}
