package com.welsafen.android.Rainbow_novel.bean;

/**
 * Sort order sent to the server as its name ("ASC" or "DESC").
 */
public enum OrderByType {
    ASC, DESC
}
