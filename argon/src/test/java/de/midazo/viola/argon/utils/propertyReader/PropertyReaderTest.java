/*
 * Tests PropertyReader on general.properties, covering typed values with and without defaults,
 * lists split on the configured separator, and messages with arguments.
 */
package de.midazo.viola.argon.utils.propertyReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.midazo.viola.argon.utils.propertyReader.exceptions.PropertyReaderException;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.log4j.Logger;
import org.junit.Test;

public class PropertyReaderTest {

  private final PropertyReader pr = new PropertyReader(Logger.getLogger(getClass()),
      "general.properties");

  @Test
  public void typedValuesAndDefaults() throws PropertyReaderException {
    // test.number is read as int, long and short.
    assertEquals(12, pr.getInteger("test.number"));
    assertEquals(12L, pr.getLong("test.number"));
    assertEquals(12, pr.getShort("test.number"));
    assertEquals(7, pr.getInteger("test.missing", 7));
    // test.flag holds a word that is neither an integer nor a boolean. With a default, each getter
    // falls back to that default, and without one, getBoolean throws, just as getString does for a
    // missing key.
    assertEquals(7, pr.getInteger("test.flag", 7));
    assertEquals("x", pr.getString("test.missing", "x"));
    assertTrue(pr.getBoolean("test.missing", true));
    assertFalse(pr.getBoolean("test.flag", false));
    try {
      pr.getBoolean("test.flag");
      fail("yes is no boolean");
    } catch (PropertyReaderException expected) {
    }
    try {
      pr.getString("test.missing");
      fail("no such key");
    } catch (PropertyReaderException expected) {
    }
    // load reports a missing file by returning false rather than throwing.
    assertFalse(pr.load("no-such.properties"));
  }

  @Test
  public void listsUseTheConfiguredSeparator() throws PropertyReaderException {
    assertEquals(";", pr.getSeperator());
    // test.list is split on ";" into three entries. For a missing key, the lower-case variant
    // lowercases the default it returns.
    assertEquals(Arrays.asList("a", "b", "c"), pr.getArrayList("test.list"));
    assertEquals(Arrays.asList("x"), pr.getArrayListLowerCase("test.missing",
        new ArrayList<String>(Arrays.asList("X"))));
  }

  @Test
  public void messagesTakeArguments() {
    // The message pattern is filled with 3 and 5. When the key is missing, the second argument
    // serves as the pattern, so "{0} left" with 1 gives "1 left".
    assertEquals("3 of 5", pr.getMessage("test.message", "-", 3, 5));
    assertEquals("1 left", pr.getMessage("test.missing", "{0} left", 1));
  }
}
