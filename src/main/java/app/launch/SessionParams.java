/*
 * The constructor takes a context, a scope list, an extras bundle and a web view factory but
 * stores none of them, so an instance carries no state.
 */
package app.launch;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Scope;

import java.util.List;

import web.WebViewFactory;

public class SessionParams {
    public SessionParams(
            @RecentlyNonNull Context context,
            @RecentlyNonNull List<Scope> scopes,
            @RecentlyNonNull Bundle extras,
            WebViewFactory webViewFactory) {
    }
}
