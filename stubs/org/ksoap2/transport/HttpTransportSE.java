/*
 * Posts bodyOut as hand-written XML and reads the reply through DOM into SoapObjects; unlike
 * ksoap2, where text-only reply elements become SoapPrimitive objects, here they are plain
 * Strings.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Replacement for library ksoap2: a SOAP 1.1 client over HttpURLConnection. It posts bodyOut in
 * an envelope and sets bodyIn to the reply's first Body element as a SoapObject, or to a
 * SoapFault for a fault. Transport and parse errors are thrown.
 */
public class HttpTransportSE {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final int TIMEOUT = 20000;

    public final String url;
    /**
     * Never read in this stub; in ksoap2, setting it keeps the sent and received XML in
     * requestDump and responseDump, which do not exist here.
     */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        SoapObject out = (SoapObject) envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soapenv:Envelope xmlns:soapenv=\"").append(ENV).append("\"><soapenv:Body>")
                .append("<n0:").append(out.getName()).append(" xmlns:n0=\"")
                .append(escape(out.getNamespace())).append("\">");
        writeProperties(xml, out);
        xml.append("</n0:").append(out.getName()).append("></soapenv:Body></soapenv:Envelope>");
        byte[] request = xml.toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            conn.setFixedLengthStreamingMode(request.length);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(request);
            }
            // A fault comes with HTTP 500, its envelope in the error stream
            try (InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream()) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Document doc = factory.newDocumentBuilder().parse(in);
                envelope.bodyIn = null;
                NodeList bodies = doc.getElementsByTagNameNS(ENV, "Body");
                Element first = bodies.getLength() == 0 ? null : firstElement(bodies.item(0));
                if (first != null && "Fault".equals(first.getLocalName())) {
                    envelope.bodyIn = new SoapFault(childText(first, "faultcode"), childText(first, "faultstring"));
                } else if (first != null) {
                    envelope.bodyIn = toSoapObject(first);
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    static void writeProperties(StringBuilder xml, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            xml.append('<').append(name).append('>');
            if (value instanceof SoapObject) {
                writeProperties(xml, (SoapObject) value);
            } else if (value != null) {
                xml.append(escape(value.toString()));
            }
            xml.append("</").append(name).append('>');
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    static String childText(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) return n.getTextContent();
        }
        return null;
    }

    /**
     * Each child element becomes a property: a nested SoapObject when it has element children,
     * else its text.
     */
    static SoapObject toSoapObject(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element child = (Element) n;
                object.addProperty(child.getLocalName(),
                        firstElement(child) != null ? toSoapObject(child) : child.getTextContent());
            }
        }
        return object;
    }
}
