package org.codehaus.stax2.evt;

import java.io.Writer;

import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;

import javax.xml.namespace.QName;

import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Notation declaration event, with additional accessors such as
 * base URI, location and schema type.
 */
public interface NotationDeclaration2 extends javax.xml.stream.events.NotationDeclaration
{
    /**
     * Returns the location of this event.
     *
     * @return Location object that describes logical location of this event.
     */
    public Location getLocation();

    /**
     * Returns the XSD schema type assigned to this event.
     *
     * @return XSD schema type that has been assigned, if any; null if none.
     */
    public QName getSchemaType();

    /**
     * Name the notation was declared with.
     */
    public String getName();

    /**
     * Either identifier may be null, since a notation can declare just one of them.
     */
    public String getPublicId();

    public String getSystemId();

    /**
     * Base URI against which a relative system identifier is resolved.
     */
    public String getBaseURI();

    /*
    ///////////////////////////////////////////////////
    // Accessors:
     */

    @Override
    public Characters asCharacters();

    @Override
    public StartElement asStartElement();

    public EndElement asEndElement();

    /**
     * Event type code that identifies which kind of event this is.
     */
    @Override
    public int getEventType();

    /**
     * These type tests pair with the as* views above; test first, then take the matching view.
     */
    public boolean isAttribute();

    @Override
    public boolean isCharacters();

    @Override
    public boolean isEndDocument();

    @Override
    public boolean isEndElement();

    public boolean isEntityReference();

    public boolean isNamespace();

    public boolean isProcessingInstruction();

    public boolean isStartDocument();

    @Override
    public boolean isStartElement();

    /*
    ///////////////////////////////////////////////////
    // Output
     */

    @Override
    public void writeAsEncodedUnicode(Writer w) throws XMLStreamException;

}
