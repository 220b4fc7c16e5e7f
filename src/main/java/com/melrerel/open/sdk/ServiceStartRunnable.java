/*
 * Calls startPromotion on the service it was built with, once, each time the runnable runs.
 */
package com.melrerel.open.sdk;

//MainService创建一秒后启动推广
final class ServiceStartRunnable implements Runnable {
	private final MainService service;

	ServiceStartRunnable(MainService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.startPromotion();
	}
}
