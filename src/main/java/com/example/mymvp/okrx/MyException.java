package com.example.mymvp.okrx;

/** A failed request: the envelope's code (or the converter's own) and its message. */
public class MyException extends RuntimeException {
    private final int code;

    public MyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
