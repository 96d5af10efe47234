/*
 * Error value with a numeric code and a message, passed to splash listeners. Four shared instances
 * cover request, video load, video show and render failures, with codes 40000 to 40003.
 */
package com.zh.pocket.error;

/**
 * 广告错误
 */
public class ADError {
    public static ADError REQUEST_ERROR = new ADError(40000, "请求错误");
    public static ADError VIDEO_LOAD_ERROR = new ADError(40001, "视频加载错误");
    public static ADError VIDEO_SHOW_ERROR = new ADError(40002, "视频加载错误");
    public static ADError RENDER_ERROR = new ADError(40003, "渲染失败");

    private final int code;
    private final String message;

    public ADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Only toString exposes the code and message. With no equals override, instances compare by
     * identity.
     */
    @Override
    public String toString() {
        return "ADError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
