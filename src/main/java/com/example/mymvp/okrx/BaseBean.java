package com.example.mymvp.okrx;

/** The envelope of the older API: code, msg and the data as the server sent it. */
public class BaseBean {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
