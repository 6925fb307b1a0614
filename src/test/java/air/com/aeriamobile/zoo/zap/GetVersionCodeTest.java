/*
 * Checks that GetVersionCode.main prints exactly the build's version, read from the
 * project.version system property.
 */
package air.com.aeriamobile.zoo.zap;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {

    @Test
    public void printsTheBuildsVersionCode() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            GetVersionCode.main(new String[0]);
        } finally {
            // Restored in finally so that a failure in main does not leave System.out redirected
            // for later tests.
            System.setOut(out);
        }
        assertEquals(System.getProperty("project.version"), printed.toString().trim());
    }
}
