/*
 * Plain holder for an advertisement's image address, target address and title, each with a getter
 * and a setter.
 */
package com.quatevex.linyi.model;

public class Ad {
	private String imgsrc;
	private String url;
	private String title;

	public String getImgsrc() {
		return imgsrc;
	}

	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
