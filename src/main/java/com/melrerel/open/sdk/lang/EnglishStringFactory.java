/*
 * Supplies the English text for every message that StringFactory declares. GetInstance returns
 * this class only when the default locale's language equals "en", ignoring case. Each method
 * returns a constant literal and keeps no state, so building a new instance on each lookup is
 * harmless.
 */
package com.melrerel.open.sdk.lang;

final class EnglishStringFactory extends StringFactory {

	@Override
	public final String GetRating() {
		return "Rate";
	}

	@Override
	public final String GetQuit() {
		return "Quit";
	}

	@Override
	public final String GetLoading() {
		return "Loading...";
	}

	@Override
	public final String GetOK() {
		return "OK";
	}

	@Override
	public final String GetCancel() {
		return "Cancel";
	}

	@Override
	public final String GetAccept() {
		return "Accept";
	}

	@Override
	public final String GetNoThanks() {
		return "No Thanks";
	}

	@Override
	public final String GetConfirmReceiveNotification() {
		return "Would you like to receive our notification?";
	}
	@Override
	public final String GetConfirmReceiveNotificationContent(){
		return "We have put a lot of time and thought into this game and hope you will enjoy it.\r\n "
				+ "We may send you notification incloud: \r\n 1.discount for visual goods\r\n 2.bonus information\r\n"
				+ " 3.game recommendation \r\n We will try to not bother you and send it only needed.";
	}

	@Override
	public final String UHaveNotConnect2Internet() {
		return "You have not connect to Internet.";
	}

	@Override
	public final String GetNoMarketInstalled() {
		return "You have not installed any market app, recommend install Google Play.";
	}

	@Override
	public final String GetExitApp() {
		return "Plz rate this game if you enjoy it! Thanks!";
	}
}
