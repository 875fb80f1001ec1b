/*
 * Holds one book's id, cover image address, page address and title. nid can be set but has no
 * getter here, and Serializable lets a Book be stored in a Bundle or an Intent extra.
 */
package com.quatevex.linyi.dao;

import java.io.Serializable;

public class Book implements Serializable {
	private static final long serialVersionUID = 1L;

	private String nid;
	private String imgSrc;
	private String url;
	private String title;

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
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
