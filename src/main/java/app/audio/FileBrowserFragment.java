/*
 * Browses device storage from /storage/emulated/0/ and lists folders plus .mp3 and .wav files for
 * choosing audio. loadDirectory rebuilds both the file list and a breadcrumb bar from one path;
 * onCreateView, folder taps, breadcrumb taps and goBack all call it and keep currentPath in step.
 * goBack trims currentPath one segment at a time. Tapping a file hands its path to the hosting
 * AudioActivity, and backing out past the root finishes that activity with a false result.
 */
package app.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Music.AudioActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

@SuppressLint("ValidFragment")
public class FileBrowserFragment extends Fragment
{
    public Context context;
    /**
     * Overwritten with the hosting activity in onCreateView, which must be an AudioActivity for
     * the casts here and in the click listeners.
     */
    public PickerCallback listener;
    /**
     * loadDirectory refills this list in place, and each FolderAdapter it creates holds this same
     * list.
     */
    public ArrayList<FileInfo> files;
    public RecyclerView fileList;
    public RecyclerView pathList;
    public TextView emptyView;
    /**
     * Breadcrumbs for the path last loaded; loadDirectory clears and refills this list on every
     * call.
     */
    public ArrayList<PathSegment> pathSegments;
    /**
     * The folder shown, set by onCreateView, the click listeners and goBack. Values taken from
     * breadcrumbs carry the doubled-slash form.
     */
    public String currentPath;

    /**
     * Steps up one level by cutting currentPath at its last slash. It finishes the activity with
     * result false when currentPath is null, is one of the root forms, or has no slash. For
     * example, /storage/emulated/0/Music loads /storage/emulated/0, and the next call sees that
     * root and finishes.
     */
    public void goBack() {

        if (currentPath != null)
        {
            String newPath;
            int lastIndex = currentPath.lastIndexOf("/");

            try {
                // Computed before the root check, so a path with no slash throws here and takes
                // the finishing branch in the catch.
                newPath = currentPath.substring(0,lastIndex);

                // Breadcrumb paths start with a doubled slash and a step up ends without the slash,
                // so all three forms mark the root
                if (currentPath.equalsIgnoreCase("/storage/emulated/0/") || currentPath.equalsIgnoreCase("//storage/emulated/0/") || currentPath.equalsIgnoreCase("/storage/emulated/0")) {

                    if (getActivity() != null) {

                        Intent intent = new Intent();

                        intent.putExtra("result", false);

                        getActivity().setResult(Activity.RESULT_OK, intent);

                        getActivity().finish();
                    }
                } else {

                    files.clear();

                    loadDirectory(newPath);

                    // currentPath is updated only after the parent folder has been loaded.
                    currentPath = newPath;
                }
            } catch (Exception ex) {
                ex.printStackTrace();

                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("result", false);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        }
        else
        {
            if (getActivity() != null)
            {
                Intent intent = new Intent();
                intent.putExtra("result", false);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    // The framework re-creates the fragment with this after a rotation or process restore.
    public FileBrowserFragment() {
    }

    /**
     * Takes the callback in the constructor; the lint warning is suppressed for that.
     */
    @SuppressLint("ValidFragment")
    public FileBrowserFragment(PickerCallback listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_fileselectaudio, container, false);

        context = getActivity();
        // Replaces any constructor argument, so the callback is the current host activity.
        listener = (PickerCallback) getActivity();
        // A re-created screen shows this restored fragment, so its back key must reach it.
        ((AudioActivity) listener).fileBrowserFragment = this;

        files = new ArrayList<>();
        ArrayList<FileInfo> archivetran = new ArrayList<>();
        pathSegments = new ArrayList<>();

        fileList = rootView.findViewById(R.id.mlist);
        pathList = rootView.findViewById(R.id.ll_listview_top);
        emptyView = rootView.findViewById(R.id.tv_no_data);
        emptyView.setVisibility(View.GONE);

        // The fixed primary storage root; its trailing-slash form is one of the three root forms
        // goBack accepts.
        final String rootDir = "/storage/emulated/0/";
        currentPath = rootDir;
        loadDirectory(rootDir);
        return rootView;
    }

    /**
     * Fills files with the visible, accepted entries of path, sorted by name, then rebuilds the
     * file and breadcrumb adapters. A path naming a file lists just that file. For a directory, a
     * null from listFiles throws inside the first try, so the list stays empty and the empty-view
     * text appears.
     */
    public final void loadDirectory(final String path)
    {
        files.clear();
        ArrayList<FileInfo> tmp = new ArrayList<>();

        try
        {
            File rootDirectory = new File(path);

            if (rootDirectory.isFile()) {
                if (createFileInfo(rootDirectory) != null) {
                    tmp.add(createFileInfo(rootDirectory));
                }
            }
            else
            {
                File[] fileArray = rootDirectory.listFiles();

                for (int i = 0; i < fileArray.length; i++) {
                    if (!fileArray[i].isHidden()) {
                        // createFileInfo runs twice per entry, once to test and once to add; it
                        // returns null for any file other than .mp3 or .wav.
                        if (createFileInfo(fileArray[i]) != null) {
                            tmp.add(createFileInfo(fileArray[i]));
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        files.addAll(tmp);


        // Orders by name regardless of case, with folders and files mixed together rather than
        // grouped.
        Collections.sort(files,new Comparator() {
            @Override
            public int compare(Object arg0, Object arg1) {
                FileInfo fileInfo1 = (FileInfo) arg0;
                FileInfo fileInfo2 = (FileInfo) arg1;
                return fileInfo1.name.compareToIgnoreCase(fileInfo2.name);
            }
        });

        try {
            if (files.size()==0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            // New adapters are attached on every load, so the previous rows and their listeners
            // are dropped.
            fileList.setLayoutManager(new LinearLayoutManager(context));

            fileList.setAdapter(new FolderAdapter(context,files));


            final String currentDir = path.replace("/storage/emulated/0", "root");

            File file = new File(path);
            // getAbsolutePath drops a trailing slash, so /storage/emulated/0/ becomes
            // /storage/emulated/0 and maps to exactly "root".
            String root = file.getAbsolutePath();
            String name = root.replace("/storage/emulated/0", "root");

            String[] pathIds = name.split("/");

            pathSegments.clear();
            String pathFind = "";

            // At the root, only a single crumb labelled root is shown, with path
            // /storage/emulated/0.
            if (name.equalsIgnoreCase("root")){

                pathSegments.add(new PathSegment("root",file.getAbsolutePath()+""));

            }else{
                // Each non-empty piece extends pathFind, and its leading root is swapped back for
                // the storage prefix. For example, root/Music gives the crumb root at
                // //storage/emulated/0/ and the crumb Music at //storage/emulated/0//Music.
                // java.io.File collapses the doubled slashes when a crumb is loaded.
                for (int i=0;i<pathIds.length;i++){
                    if(!pathIds[i].equalsIgnoreCase("")){
                        pathFind += "/"+pathIds[i];
                        if(!pathFind.equalsIgnoreCase("root")){
                            pathSegments.add(new PathSegment(pathIds[i],pathFind.replaceFirst("root","/storage/emulated/0/")+""));
                            Log.e("name",pathIds[i]+"");
                            Log.e("path",pathFind.replaceFirst("root","/storage/emulated/0/")+"");
                        }
                    }
                }
            }


            Log.d("===>>>>>",pathSegments +"");


            pathList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
            pathList.setAdapter(new PathAdapter(context,pathSegments));
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Builds a FileInfo for any folder, or for a file ending in .mp3 or .wav, and returns null for
     * other files. The extension is taken from the path's last dot and matched case-sensitively,
     * so .MP3 is rejected. A path with no dot makes substring throw, which falls through to null.
     */
    public FileInfo createFileInfo(File file)
    {
        // Formatting the date and parsing it back gives a Date at midnight of the modified day, in
        // the default locale and time zone.
        SimpleDateFormat sf = new SimpleDateFormat("dd MMMM yyyy");

        String name = file.getName();
        String path = file.getPath();

        String modifyDate = sf.format(file.lastModified());
        Date d = null;

        try {
            d = sf.parse(modifyDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        boolean isFile = file.isFile();
        boolean isDirectory = file.isDirectory();
        boolean selected = false;
        boolean isHidden = file.isHidden();
        long length = 0;

        try {
            // A folder's length sums only its direct child files, with subfolders counting 0. If a
            // folder cannot be listed, the caught exception leaves the length at 0.
            if ( file.isDirectory())
            {
                File list[] = file.listFiles();

                for (File f : list)
                {
                    if ( f.isFile() )
                    {
                        length += f.length();
                    } else
                    {
                        length += 0;
                    }
                }
            } else
            {
                if (file.isFile())
                    length += file.length();
            }
        }
        catch (Exception eex)
        {
            eex.printStackTrace();
        }

        String extension;

        if (isFile)
        {
            try {
                extension = path.substring(path.lastIndexOf("."));
            } catch (Exception ex) {
                extension = path;
            }

            switch (extension) {
                case ".mp3":
                case ".wav":
                    return new FileInfo(name, path, modifyDate, isFile, isDirectory, selected, length, d, isHidden);

                default:
                    return null;
            }
        } else {
            // Folders are accepted even when they hold no audio.
            return new FileInfo(name, path, modifyDate, isFile, isDirectory, selected, length, d, isHidden);
        }
    }

    public interface PickerCallback
    {

    }

    /**
     * Shows the entries of one directory. Each row's tap goes to FolderClickListener, which
     * reaches this fragment through the fragment field.
     */
    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder>
    {
        public ArrayList<FileInfo> items;
        public Context context;
        // Owning fragment, reached by the row click listener
        public final FileBrowserFragment fragment = FileBrowserFragment.this;

        public class FolderViewHolder extends RecyclerView.ViewHolder
        {
            public TextView nameView;
            public ImageView iconView;
            public RelativeLayout rowView;

            public FolderViewHolder(View view)
            {
                super(view);

                nameView = view.findViewById(R.id.txt_name_folderr);
                iconView = view.findViewById(R.id.img_folderr);
                rowView = view.findViewById(R.id.rl_main_folder);
            }
        }

        public FolderAdapter(Context applicationContext, ArrayList<FileInfo> items) {
            this.items = items;
            this.context = applicationContext;
        }

        @Override
        public FolderAdapter.FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View horizontalLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.dir_listview_content, parent, false);
            FolderAdapter.FolderViewHolder folderViewHolder = new FolderAdapter.FolderViewHolder(horizontalLayout);

            return folderViewHolder;
        }

        @Override
        public void onBindViewHolder(FolderViewHolder holder, int position)
        {
            final FileInfo file = items.get(position);

            holder.nameView.setText(file.name);

            // Folders get the folder icon and accepted files the play icon; a Glide failure leaves
            // the icon as it was.
            if(file.isDirectory)
            {
                try
                {
                    Glide.with(context).load(R.drawable.floder).into(holder.iconView);
                }
                catch (Exception ex)
                {

                }
            }
            else if(file.isFile)
            {
                try
                {
                    Glide.with(context).load(R.drawable.ic_sb_play_circle).into(holder.iconView);
                }
                catch (Exception ex)
                {

                }
            }

            holder.rowView.setOnClickListener(new FolderClickListener(this, file, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Shows the breadcrumb labels in a horizontal list, each tied to the folder path it reloads.
     */
    public class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathViewHolder>
    {
        public ArrayList<PathSegment> items;
        // Owning fragment, reached by the breadcrumb click listener
        public final FileBrowserFragment fragment = FileBrowserFragment.this;

        public class PathViewHolder extends RecyclerView.ViewHolder
        {
            public TextView label;

            public PathViewHolder(View view)
            {
                super(view);

                label = (TextView) view.findViewById(R.id.tv_top);
            }
        }

        public PathAdapter(Context applicationContext, ArrayList<PathSegment> items) {
            this.items = items;
        }

        @Override
        public PathAdapter.PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View horizontalLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_adapter, parent, false);

            PathViewHolder pathViewHolder = new PathViewHolder(horizontalLayout);

            return pathViewHolder;
        }

        @Override
        public void onBindViewHolder(PathViewHolder holder, int position)
        {
            final PathSegment item = items.get(position);

            holder.label.setText(item.name);
            // Each crumb's listener reloads the path stored at its position.
            holder.label.setOnClickListener(new PathClickListener(this,position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
