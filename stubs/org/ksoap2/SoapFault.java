package org.ksoap2;

import java.io.IOException;

/**
 * Replacement for library ksoap2: a SOAP fault reply; the message is its faultstring.
 */
public class SoapFault extends IOException {
    public final String faultcode;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
    }
}
