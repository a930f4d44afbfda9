package com.telriren.android;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Text of an error with its stack trace. */
public abstract class ErrorUtil {
    public static String describe(Throwable error) {
        StringWriter writer = new StringWriter();
        error.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
