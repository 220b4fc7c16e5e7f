/*
 * Shows any pending promotion notification, then reposts itself on the service's handler, so the
 * check repeats every PromotionConfig.checkInterval.
 */
package com.melrerel.open.sdk;

//定时检测推广通知
final class PeriodicCheckRunnable implements Runnable {
	private final MainService service;

	PeriodicCheckRunnable(MainService service) {
		this.service = service;
	}

	@Override
	public void run() {
		NotificationPrefs.showPendingNotification(service);
		service.handler.postDelayed(this, PromotionConfig.checkInterval);
	}
}
