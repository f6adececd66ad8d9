package org.codehaus.stax2.evt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.codehaus.stax2.ri.evt.NotationDeclarationEventImpl;
import org.junit.Test;

import com.fasterxml.aalto.impl.LocationImpl;

public class NotationDeclaration2Test {
    @Test
    public void stax2EventIsNotationDeclaration() {
        NotationDeclaration2 n = new NotationDeclarationEventImpl(LocationImpl.getEmptyLocation(), "n", "p", "s");
        assertEquals("n", n.getName());
        assertTrue(n instanceof javax.xml.stream.events.NotationDeclaration);
    }
}
