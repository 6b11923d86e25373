/*
 * When the player is prepared, turns looping off and sets both channel volumes to zero, so the
 * clip does not repeat and is muted.
 */
package app.ui;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

public final class SilentPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(@NonNull MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(false);
        mediaPlayer.setVolume(0, 0);
    }
}
