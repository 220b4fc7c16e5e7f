/* Stand-in for Scoreloop's request controller: serves each request in this process and answers through the
 * observer, or fails it where the client can't serve (before Client.init, or offline). */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Client;

public abstract class RequestController {
	private final RequestControllerObserver observer;

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	abstract void serve();

	final void request() {
		if (!Client.isServing()) {
			observer.requestControllerDidFail(this, new IllegalStateException("Scoreloop client not initialised or offline"));
			return;
		}
		serve();
		// Answers within the call, not after a server reply.
		observer.requestControllerDidReceiveResponse(this);
	}
}
