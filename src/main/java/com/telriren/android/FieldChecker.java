package com.telriren.android;

/** Collected data whose Guarded fields AnnotatedFieldScanner reports unless their code is allowed. */
public abstract class FieldChecker {

    public abstract boolean isAllowed(int code);

    /** One collected value, reported only when flag is set. */
    public static final class Record {
        public boolean flag;
        public String value;
    }
}
