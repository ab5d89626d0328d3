// Stand-in for the native video library (com.netcompss, not to be had here): a command LoadJNI can't run.
package com.netcompss.adstringoandroid;

public class CommandValidationException extends Exception {

    public CommandValidationException(String message) {
        super(message);
    }
}
