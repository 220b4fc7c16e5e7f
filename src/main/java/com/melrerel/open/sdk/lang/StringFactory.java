/*
 * Chooses a language-specific set of UI strings from the JVM default locale. Callers reach the
 * text only through the abstract getters, which each subclass fills with fixed literals.
 */
package com.melrerel.open.sdk.lang;

import java.util.Locale;

public abstract class StringFactory {
	
	public static StringFactory GetInstance(){
		// Any language besides "en", for example "fr", falls back to the Chinese set. Each call
		// builds a new factory object.
		String lang = Locale.getDefault().getLanguage();
		if( "en".equalsIgnoreCase(lang) )
			return new EnglishStringFactory();
		else if ( "zh".equalsIgnoreCase(lang))
			return new ChineseStringFactory();
		else
			return new ChineseStringFactory();
	}
	
	public abstract String GetRating();
	public abstract String GetQuit();
	public abstract String GetLoading();
	public abstract String GetOK();
	public abstract String GetCancel();
	public abstract String GetAccept();
	public abstract String GetNoThanks();
	public abstract String GetConfirmReceiveNotification();
	public abstract String GetConfirmReceiveNotificationContent();
	public abstract String UHaveNotConnect2Internet();
	public abstract String GetNoMarketInstalled();
	public abstract String GetExitApp();
}
