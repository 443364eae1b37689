/*
 * Handles a tap on a browser row. A folder becomes the fragment's currentPath and is loaded in
 * place. An accepted audio file is handed to the hosting AudioActivity, which stores its path and
 * loads it.
 */
package app.audio;

import android.view.View;

import com.welvatix.picinpic.photoslideshow.videomaker.Music.AudioActivity;

public class FolderClickListener implements View.OnClickListener {
        public final FileBrowserFragment.FolderAdapter adapter;
        public final FileInfo file;
        public final int position;

        public FolderClickListener(FileBrowserFragment.FolderAdapter adapter, FileInfo file, int position) {
            this.adapter = adapter;
            this.file = file;
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            if(file.isDirectory)
            {
                PathSegment segment = new PathSegment(file.name,file.path);
                // loadDirectory rebuilds pathSegments from the path, so the segment appended here
                // is replaced by that rebuild.
                adapter.fragment.pathSegments.add(segment);
                adapter.fragment.currentPath = file.path;
                adapter.fragment.loadDirectory(adapter.fragment.currentPath);
            }
            else if (file.isFile)
            {
                AudioActivity activity = (AudioActivity) adapter.fragment.listener;
                activity.audioPath = file.path;
                activity.loadAudio(file.path);
            }
        }
    }
