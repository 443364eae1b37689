/*
 * The dialog's only content is a ProgressBar built in code from the inflater's context. No layout
 * is inflated.
 */
package app.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

// A dialog that shows a spinner while something loads.
public class LoadingDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is not used and no view state is restored.
        return new ProgressBar(inflater.getContext());
    }
}
