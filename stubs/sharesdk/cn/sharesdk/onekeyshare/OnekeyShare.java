/*
 * Stand-in for ShareSDK's one-key share, which no reachable registry serves. It is not the vendor's
 * SDK: show() hands the title, text, link and image address to Android's own share chooser.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

	private String title;
	private String text;
	private String url;
	private String imageUrl;

	/** The receiver is picked in the chooser, so a preset address is not used. */
	public void setAddress(String address) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void show(Context context) {
		StringBuilder body = new StringBuilder(text == null ? "" : text);
		// The image goes in only as an address in the text, whereas ShareSDK's OnekeyShare shares
		// the picture itself.
		for (String link : new String[] { imageUrl, url }) {
			if (link != null && link.length() > 0) {
				body.append(' ').append(link);
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, body.toString());
		Intent chooser = Intent.createChooser(send, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
