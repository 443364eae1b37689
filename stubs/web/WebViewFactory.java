package web;

/** Stand-in for the sign-in library's WebView factory (only named as a type). */
public interface WebViewFactory {
}
