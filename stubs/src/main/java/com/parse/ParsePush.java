// Stand-in for the Parse SDK's ParsePush: sends a push through the in-app PushService stand-in,
// as no Parse server can be had here.
package com.parse;

import org.json.JSONObject;

public class ParsePush {

	private String channel;
	private String message;
	private JSONObject data;

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	/**
	 * Delivers the data as JSON text, or else the message, to the channel's subscription, or to
	 * every subscription when no channel is set.
	 */
	public void sendInBackground() {
		// Runs at once on this thread, unlike the SDK's background server send.
		PushService.deliver(channel, data != null ? data.toString() : message);
	}
}
