package com.dratetro.dms.utils;

/**
 * Thrown when an object cannot be written as XML text, or XML text cannot be read back.
 */
public class BadDMSXMLException extends Exception {
    public BadDMSXMLException(String message) {
        super(message);
    }
}
