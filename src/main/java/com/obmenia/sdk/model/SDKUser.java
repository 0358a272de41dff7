/*
 * Holds user id, name and token with no setters. The no-argument constructor leaves all three
 * null, and BeSdk passes such a user on failed logins.
 */
package com.obmenia.sdk.model;

/**
 * The SDK account the account server answers for a channel user.
 */
public class SDKUser {
    private String userID;
    private String username;
    private String token;

    public SDKUser() {
    }

    public SDKUser(String userID, String username, String token) {
        this.userID = userID;
        this.username = username;
        this.token = token;
    }
    public String getUserID() { return userID; }
    public String getUsername() { return username; }
    public String getToken() { return token; }
}
