package com.example.k.convenience.common;

/**
 * Marks a screen that talks to the SOAP services.
 */
public interface Soap {
}
