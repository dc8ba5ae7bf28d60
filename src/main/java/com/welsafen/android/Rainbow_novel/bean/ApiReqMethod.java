package com.welsafen.android.Rainbow_novel.bean;

/**
 * Names the request a GeneralApiCallback serves, for the optional onGFailure hook that
 * receives it.
 */
public class ApiReqMethod {
}
