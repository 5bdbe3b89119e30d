/*
 * Holds the response code and optional message of a billing operation; both are set once by the
 * constructor, and only the message has a public getter.
 */
package br.com.zensavo.periscopy.util;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code (an integer) and possibly a
 * message (String). Call {@link #getMessage()} to get the message.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() { return mMessage; }
}
