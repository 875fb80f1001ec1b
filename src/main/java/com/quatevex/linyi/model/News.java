/*
 * Serializable bean for one news item: title, digest, image, link, reply count, read time, publish
 * time, source, a video address and a read flag. Unlike the other model beans here it exposes nid
 * through a getter, and equality and hashing still use nid alone.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;

public class News implements Serializable {
	private static final long serialVersionUID = 1L;

	private String nid;
	private String type;
	/**
	 * The field and its accessors are spelled titile, so callers use getTitile and setTitile as
	 * named.
	 */
	private String titile;
	private String digest;
	private String imgSrc;
	private String url;
	/**
	 * Reply count and the time fields are kept as text, so sorting or arithmetic on them needs
	 * parsing first.
	 */
	private String replyCount;
	private String timeConsuming;
	private String ptime;
	private String source;
	private String mvUrl;
	private boolean isReaded;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitile() {
		return titile;
	}

	public void setTitile(String titile) {
		this.titile = titile;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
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

	public String getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}

	public String getTimeConsuming() {
		return timeConsuming;
	}

	public void setTimeConsuming(String timeConsuming) {
		this.timeConsuming = timeConsuming;
	}

	public String getPtime() {
		return ptime;
	}

	public void setPtime(String ptime) {
		this.ptime = ptime;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getMvUrl() {
		return mvUrl;
	}

	public void setMvUrl(String mvUrl) {
		this.mvUrl = mvUrl;
	}

	public void setIsReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	// 列表去重用：同一条目的nid相同
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof News)) return false;
		// A null nid equals only another null nid. The isReaded flag and every other field are
		// ignored, so a read copy and an unread copy of the same item are equal.
		return nid == null ? ((News) o).nid == null : nid.equals(((News) o).nid);
	}

	@Override
	public int hashCode() {
		// Gives 0 for null and otherwise the nid hash, in line with equals.
		return nid == null ? 0 : nid.hashCode();
	}
}
