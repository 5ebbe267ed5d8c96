/*
 * Checks the time labels of Utilities and its percent conversions in both directions.
 */
package com.ZalmeBex.PlayerMixer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {
	Utilities utils = new Utilities();

	@Test
	public void timeLabelsPadSecondsAndShowHoursOnlyWhenThereAreAny() {
		assertEquals("0:00", utils.milliSecondsToTimer(0));
		assertEquals("3:05", utils.milliSecondsToTimer(185000));
		// 720999 ms is 12 minutes and 999 ms; the part second is dropped, so the label reads
		// 12:00.
		assertEquals("12:00", utils.milliSecondsToTimer(720999));
		assertEquals("1:02:05", utils.milliSecondsToTimer(3725000));
	}

	@Test
	public void progressIsAPercentOfTheSongAndBack() {
		// 50000 of 200000 ms is 25; the double result is cut to int for the comparison.
		assertEquals(25, (int) utils.getProgressPercentage(50000, 200000));
		assertEquals(100, (int) utils.getProgressPercentage(200000, 200000));
		assertEquals(50000, utils.progressToTimer(25, 200000));
		// A long song's percent does not overflow on its way back to milliseconds.
		assertEquals(21600000, utils.progressToTimer(50, 43200000));
	}
}
