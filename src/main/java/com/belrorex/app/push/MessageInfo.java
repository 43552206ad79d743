/*
 * A plain holder for a single push message: a push flag, title, content, link URL, and several
 * picture and icon URLs, each with a getter and setter. The fields have no initial values, so
 * unset strings are null and the flag is false. toString lists the flag, title, content, link and
 * message picture URL, but leaves out midTitle, previewPictureURL and iconUrl.
 */
package com.belrorex.app.push;

public class MessageInfo {
	/**
	 * Kept separate from messageTitile; nothing here links the two.
	 */
	private String midTitle;

	public String getMidTitle() {
		return midTitle;
	}

	public void setMidTitle(String midTitle) {
		this.midTitle = midTitle;
	}

	/**
	 * 决定是否推送
	 */
	private boolean isPushMessage;

	/**
	 * 消息标题
	 */
	private String messageTitile;
	/**
	 * 消息内容
	 */
	private String messageContent;
	/**
	 * 链接的url
	 */
	private String messageURL;
	/**
	 * 链接的显示的图片的url
	 */
	private String messagePictureURL;
	private String previewPictureURL;

	private String iconUrl;

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getPreviewPictureURL() {
		return previewPictureURL;
	}

	public void setPreviewPictureURL(String previewPictureURL) {
		this.previewPictureURL = previewPictureURL;
	}

	/**
	 * Uses the is- form for the boolean getter, so a bean-style reader sees the property as
	 * pushMessage.
	 */
	public boolean isPushMessage() {
		return isPushMessage;
	}

	public void setPushMessage(boolean isPushMessage) {
		this.isPushMessage = isPushMessage;
	}

	public String getMessageTitile() {
		return messageTitile;
	}

	public void setMessageTitile(String messageTitile) {
		this.messageTitile = messageTitile;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getMessageURL() {
		return messageURL;
	}

	public void setMessageURL(String messageURL) {
		this.messageURL = messageURL;
	}

	@Override
	public String toString() {
		return "isPushMessage = " + isPushMessage + ",messageTitile = "
				+ messageTitile + ",messageContent = " + messageContent
				+ ",messageURL = " + messageURL + ",messagePictureURL = "
				+ messagePictureURL;
	}

	public String getMessagePictureURL() {
		return messagePictureURL;
	}

	public void setMessagePictureURL(String messagePictureURL) {
		this.messagePictureURL = messagePictureURL;
	}
}
