/*
 * Serializable bean for a picture set: a head image address plus a list of Image entries. The list
 * is stored and returned as the same reference, never copied.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;
import java.util.List;

public class Picture implements Serializable {
	private static final long serialVersionUID = 1L;

	private String nid;
	private String headImg;
	private List<Image> images;

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public List<Image> getImages() {
		return images;
	}

	public void setImages(List<Image> images) {
		this.images = images;
	}
}
