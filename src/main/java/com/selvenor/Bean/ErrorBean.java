package com.selvenor.Bean;

/**
 * Body of a failed HTTP reply. ApiCallback parses the error body into it with Gson and shows its
 * message in place of the exception's.
 */
public class ErrorBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
