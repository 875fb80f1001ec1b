/*
 * Serializable bean for one image in a picture set: its source address, a digest text and an int
 * id. It defines no equality of its own, so instances compare by identity.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;

public class Image implements Serializable {
	private static final long serialVersionUID = 1L;

	private String imgSrc;
	private String digest;
	private int imgID;

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public int getImgID() {
		return imgID;
	}

	public void setImgID(int imgID) {
		this.imgID = imgID;
	}
}
