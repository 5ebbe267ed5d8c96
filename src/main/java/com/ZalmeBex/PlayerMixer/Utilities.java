package com.ZalmeBex.PlayerMixer;

/**
 * Time labels and the 0..100 progress of the player's seek bar.
 */
public class Utilities {

	/**
	 * Milliseconds as a time label: 185000 is "3:05", and 3725000 is "1:02:05".
	 */
	public String milliSecondsToTimer(long milliseconds) {
		long hours = milliseconds / 3600000;
		long minutes = (milliseconds % 3600000) / 60000;
		// Any part second is dropped, so 720999 ms is 12:00.
		long seconds = (milliseconds % 60000) / 1000;
		String timer = "";
		if (hours > 0) {
			// Minutes get a zero pad only when hours lead; without hours they stay unpadded, as in
			// 3:05.
			timer = hours + ":" + (minutes < 10 ? "0" : "");
		}
		return timer + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
	}

	/**
	 * The position as a percent of the song: 50000 of 200000 ms is 25.
	 */
	public double getProgressPercentage(long currentDuration, long totalDuration) {
		// A totalDuration of zero gives Infinity or NaN here, not an exception.
		return (double) currentDuration * 100 / totalDuration;
	}

	/**
	 * A percent of the song back to milliseconds: 25 of 200000 ms is 50000.
	 */
	public int progressToTimer(int progress, int totalDuration) {
		// The long product stops 50 times 43200000 from overflowing an int before the divide.
		return (int) ((long) progress * totalDuration / 100);
	}
}
