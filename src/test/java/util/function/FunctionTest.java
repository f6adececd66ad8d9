package util.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FunctionTest {
    @Test
    public void lambdasInvoke() {
        Invoker1 f = x -> x + "!";
        Invoker0 g = () -> 7;
        assertEquals("a!", f.invoke("a"));
        assertEquals(7, g.invoke());
        assertTrue(f instanceof kotlin.Function);
    }
}
