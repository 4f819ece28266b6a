/*
 * Stand-in for the ksoap2 library (no registry serves it): only the members this project calls.
 * Writes a SOAP 1.1 envelope with the platform's XmlSerializer and reads one with its XmlPullParser:
 * nested elements become SoapObjects, leaf text a SoapPrimitive, an empty element an empty
 * SoapObject and xsi:nil="true" null; writing does the reverse.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The whole document: declaration, soap:Envelope, soap:Body and bodyOut, all its children in its namespace. */
    public void write(XmlSerializer xml) throws IOException {
        xml.startDocument("UTF-8", null);
        xml.setPrefix("soap", ENV);
        xml.setPrefix("xsi", XSI);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Body");
        SoapObject obj = (SoapObject) bodyOut;
        String ns = obj.getNamespace() == null ? "" : obj.getNamespace();
        xml.setPrefix("", ns);
        writeElement(xml, ns, obj.getName(), obj);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
        xml.endDocument();
    }

    private void writeElement(XmlSerializer xml, String ns, String name, Object value) throws IOException {
        xml.startTag(ns, name);
        if (value == null) {
            xml.attribute(XSI, "nil", "true");
        } else if (value instanceof SoapObject) {
            SoapObject obj = (SoapObject) value;
            for (int i = 0; i < obj.getPropertyCount(); i++)
                writeElement(xml, ns, obj.getPropertyName(i), obj.getProperty(i));
        } else {
            xml.text(value.toString());
        }
        xml.endTag(ns, name);
    }

    /** Reads the first element inside soap:Body into bodyIn. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        int type = parser.getEventType();
        while (!(type == XmlPullParser.START_TAG && "Body".equals(localName(parser.getName())))) {
            if (type == XmlPullParser.END_DOCUMENT)
                throw new IOException("no soap:Body");
            type = parser.next();
        }
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_TAG);
        if (type == XmlPullParser.START_TAG)
            bodyIn = readElement(parser);
    }

    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean nil = false;
        for (int i = 0; i < parser.getAttributeCount(); i++)
            if ("nil".equals(localName(parser.getAttributeName(i))) && "true".equals(parser.getAttributeValue(i)))
                nil = true;
        SoapObject obj = new SoapObject(parser.getNamespace(), localName(parser.getName()));
        StringBuilder text = new StringBuilder();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG)
                obj.addProperty(localName(parser.getName()), readElement(parser));
            else if (type == XmlPullParser.TEXT)
                text.append(parser.getText());
            else if (type == XmlPullParser.END_DOCUMENT)
                throw new IOException("unexpected end of document");
        }
        if (nil)
            return null;
        if (obj.getPropertyCount() == 0 && text.toString().trim().length() > 0)
            return new SoapPrimitive(text.toString());
        return obj;
    }

    // the local part of a name, whether or not the parser processes namespaces
    private static String localName(String name) {
        return name.substring(name.indexOf(':') + 1);
    }
}
