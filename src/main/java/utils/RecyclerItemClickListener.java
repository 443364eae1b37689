/*
 * Turns single taps on list rows into onItemClick calls. Each touch the list sees passes first
 * through onInterceptTouchEvent, which feeds it to a gesture detector and, when the detector
 * reports a tap, hands the row under the finger and its adapter position to the listener. Nothing
 * is intercepted, so scrolling and the rows' own handling go on.
 */
package utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import helper.ProgressTracker;

// Reports a single tap on a row of the list to the listener.
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    public final ProgressTracker.Listener listener;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, ProgressTracker.Listener listener) {
        this.listener = listener;
        // Returning true from onSingleTapUp is what makes the detector's onTouchEvent return true
        // on the lifting finger of a tap.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can give RecyclerView.NO_POSITION, -1, for a row that is
            // being removed or not yet laid out.
            listener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
