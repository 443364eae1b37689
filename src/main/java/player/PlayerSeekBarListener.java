package player;

import android.widget.SeekBar;

/**
 * Seek bar of the audio picker: dragging it moves the preview player to the chosen millisecond.
 */
public class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final InterstitialAdManager player;

    public PlayerSeekBarListener(InterstitialAdManager player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by the player's own updates is not sent back to it.
        if (fromUser) {
            // Progress is in milliseconds, the unit showPosition writes to the bar.
            player.setCurrentPosition(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
