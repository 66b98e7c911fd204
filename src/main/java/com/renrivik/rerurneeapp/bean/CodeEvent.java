package com.renrivik.rerurneeapp.bean;

/**
 * Posted on EventBus by RestClient when a reply's "code" is not 200. ProxyActivity receives it
 * and NetCodeUtils acts on the code.
 */
public class CodeEvent {

    private final int code;
    private final String msg;
    /**
     * The request url as the caller gave it, e.g. "banner/lists".
     */
    private final String url;
    /**
     * The reply's "data" as JSON text, or null when it has none.
     */
    private final String data;

    public CodeEvent(int code, String msg, String url, String data) {
        this.code = code;
        this.msg = msg;
        this.url = url;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }
}
