package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * Replacement for library ksoap2: the envelope the transport writes (bodyOut) and fills (bodyIn).
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public SoapSerializationEnvelope(int version) {
        super(version);
    }
}
