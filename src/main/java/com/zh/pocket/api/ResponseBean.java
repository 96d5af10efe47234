/*
 * Holds the code and message fields shared by every ad server answer; there are no setters, so
 * deserialization fills them, as Gson does in CallbackTaskTest.
 */
package com.zh.pocket.api;

/**
 * The envelope of every ad server answer: code 1 is success, any other code carries a message.
 */
public class ResponseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
