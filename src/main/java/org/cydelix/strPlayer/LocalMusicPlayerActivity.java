package org.cydelix.strPlayer;

/**
 * The player for the device's music: RadioPlayerActivity started with ScanLocalMusicFragment.ACTION.
 */
public class LocalMusicPlayerActivity extends RadioPlayerActivity {
}
