/*
 * Checks that StringFactory follows the default locale at each GetInstance call: English gives
 * Quit, and French falls back to the Chinese string. The saved locale is restored in finally, so
 * later tests run under it.
 */
package com.melrerel.open.sdk.lang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class StringFactoryTest {

	@Test
	public void englishUnderEnChineseUnderEveryOtherLanguage() {
		Locale saved = Locale.getDefault();
		try {
			Locale.setDefault(Locale.ENGLISH);
			assertEquals("Quit", StringFactory.GetInstance().GetQuit());
			Locale.setDefault(Locale.FRENCH);
			assertEquals("退出", StringFactory.GetInstance().GetQuit());
		} finally {
			Locale.setDefault(saved);
		}
	}
}
