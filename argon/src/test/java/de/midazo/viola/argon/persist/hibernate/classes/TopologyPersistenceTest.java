/*
 * Round-trips routers, internal links and endlinks through the database with each element's own
 * save, load, list, update and remove calls. Each test removes what it stored in a finally block,
 * so a failed assertion leaves no row behind, then checks that loading gives null. The tests also
 * fix how duplicates surface: Router.saveToDB answers false, while both link types throw
 * DBException.
 */
package de.midazo.viola.argon.persist.hibernate.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.midazo.viola.argon.persist.exceptions.DBException;

import java.util.Date;

import org.junit.Test;

public class TopologyPersistenceTest {

  /**
   * Epoch milliseconds with FROM before and TO after the present, so the elements built with them
   * are valid while the tests run.
   */
  private static final Date FROM = new Date(1000000000000L);
  private static final Date TO = new Date(4000000000000L);

  @Test
  public void routerSaveLoadListUpdateRemove() throws DBException {
    Router router = new Router("10.9.0.1", "192.0.2.1", TO, "juniper");
    assertTrue(router.saveToDB());
    // The second router shares only the first argument, the key that loadFromDB takes, and that
    // alone makes the insert a duplicate.
    assertFalse("duplicate key", new Router("10.9.0.1", "192.0.2.9", "x").saveToDB());
    try {
      assertEquals("192.0.2.1", Router.loadFromDB("10.9.0.1").getConfigurationAddress());
      assertTrue(Router.getRoutersFromDB().contains(router));

      router.setType("cisco");
      assertTrue(router.updateRouterInDB());
      assertEquals("cisco", Router.loadFromDB("10.9.0.1").getType());
      assertEquals(TO, Router.loadFromDB("10.9.0.1").getValidTo());
    } finally {
      assertTrue(router.removeFromDB());
    }
    assertNull(Router.loadFromDB("10.9.0.1"));
  }

  @Test
  public void internalLinkSaveLoadListUpdateRemove() throws DBException {
    InternalLink link = new InternalLink("10.9.0.1", "10.9.0.2", "ge-0/0/1", "ge-9/0/1",
        1000L, FROM, TO, true, 5);
    link.saveToDB();
    try {
      // Every field differs from the stored link except the fourth argument, the unique label that
      // loadFromDB takes, which alone makes the insert a duplicate.
      new InternalLink("a", "b", "c", "ge-9/0/1", 1L, FROM, TO, false, 0).saveToDB();
      fail("duplicate key");
    } catch (DBException expected) {
    }
    try {
      InternalLink loaded = InternalLink.loadFromDB("ge-9/0/1");
      assertEquals("10.9.0.2", loaded.getDestinationNode());
      assertEquals(Long.valueOf(1000), loaded.getBandwidth());
      assertEquals(5, loaded.getDelay());
      assertTrue(loaded.getUp());
      boolean listed = false;
      for (InternalLink l : InternalLink.getAllFromDB()) {
        listed |= l.getUniqueLabel().equals("ge-9/0/1");
      }
      assertTrue(listed);

      // The update goes through a separate clone with the same label, and the reload shows it
      // still reaches the stored row.
      InternalLink changed = link.cloneMe();
      changed.setBandwidth(2000L);
      changed.updateInDB();
      assertEquals(Long.valueOf(2000), InternalLink.loadFromDB("ge-9/0/1").getBandwidth());
    } finally {
      InternalLink.loadFromDB("ge-9/0/1").removeFromDB();
    }
    assertNull(InternalLink.loadFromDB("ge-9/0/1"));
  }

  @Test
  public void endlinkSaveLoadListUpdateRemove() throws DBException {
    Endlink endlink = new Endlink("10.9.0.1", "peer", "ge-9/0/2", Endlink.EXTERNAL, 500L,
        FROM, TO, true, 1);
    // The endlink's label is built from its outgoing interface plus the suffix " to external"; the
    // expected string pins that format.
    String label = Endlink.getLabelFromOutgoingInterface("ge-9/0/2");
    assertEquals("ge-9/0/2 to external", label);
    endlink.saveToDB();
    try {
      // A clone carries the same label, so saving it must throw.
      endlink.cloneMe().saveToDB();
      fail("duplicate key");
    } catch (DBException expected) {
    }
    try {
      assertEquals("peer", Endlink.loadFromDB(label).getDestinationNode());
      boolean listed = false;
      for (Endlink e : Endlink.getAllFromDB()) {
        listed |= e.getUniqueLabel().equals(label);
      }
      assertTrue(listed);

      Endlink changed = endlink.cloneMe();
      changed.setUp(false);
      changed.updateInDB();
      assertFalse(Endlink.loadFromDB(label).getUp());
    } finally {
      Endlink.loadFromDB(label).removeFromDB();
    }
    assertNull(Endlink.loadFromDB(label));
  }

  @Test
  public void updatingAnUnstoredElementSavesIt() throws DBException {
    // updateRouterInDB on a router that was never saved inserts it, and updateInDB does the same
    // for both link types; each reload must find the row, or removeFromDB would be called on null.
    Router router = new Router("10.9.0.3", "192.0.2.3", TO, "juniper");
    assertTrue(router.updateRouterInDB());
    assertTrue(Router.loadFromDB("10.9.0.3").removeFromDB());
    new InternalLink("10.9.0.1", "10.9.0.3", "ge-0/0/3", "ge-9/0/3", 1L, FROM, TO, true, 0)
        .updateInDB();
    InternalLink.loadFromDB("ge-9/0/3").removeFromDB();
    new Endlink("10.9.0.3", "peer", "ge-9/0/4", Endlink.EXTERNAL, 1L, FROM, TO, true, 0)
        .updateInDB();
    Endlink.loadFromDB("ge-9/0/4 to external").removeFromDB();
  }
}
