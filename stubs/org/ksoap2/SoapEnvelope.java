package org.ksoap2;

/**
 * Replacement for library ksoap2: the SOAP envelope base, holding the version constant and the
 * request and reply bodies.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;

    public final int version;
    /** The request body, written by the transport. */
    public Object bodyOut;
    /** The reply body: a SoapObject, or an exception for a SOAP fault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
