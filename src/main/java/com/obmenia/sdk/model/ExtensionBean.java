package com.obmenia.sdk.model;

/**
 * Extra answers of a channel, handed to SDKCallBack.onExtension; this channel sends none.
 */
public class ExtensionBean {
}
