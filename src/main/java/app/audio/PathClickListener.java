/*
 * Handles a tap on a breadcrumb by making that crumb's stored path the fragment's currentPath and
 * reloading it. The reload also rebuilds the breadcrumbs so they end at that folder.
 */
package app.audio;

import android.view.View;

public class PathClickListener implements View.OnClickListener {
        public final FileBrowserFragment.PathAdapter adapter;
        public final int position;

        public PathClickListener(FileBrowserFragment.PathAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.fragment.currentPath = adapter.items.get(position).path;
            adapter.fragment.loadDirectory(adapter.fragment.currentPath);
        }
    }
