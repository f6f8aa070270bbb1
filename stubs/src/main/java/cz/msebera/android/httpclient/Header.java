// Stand-in for HttpClient's Header: the type of the response headers handed on (none are kept).
package cz.msebera.android.httpclient;

/**
 * An empty class here, while HttpClient's Header is an interface with getName and getValue.
 */
public class Header {
}
