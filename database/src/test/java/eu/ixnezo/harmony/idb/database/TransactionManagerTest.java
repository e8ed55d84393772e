/*
 * Tests TransactionManager subclasses, which run their database operation from within the
 * constructor: a delete of a stored Router row, and a failing operation that must roll back, close
 * its session and rethrow as DatabaseException carrying the cause's message.
 */
package eu.ixnezo.harmony.idb.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.midazo.viola.argon.persist.hibernate.classes.Router;
import eu.ixnezo.harmony.idb.exceptions.database.DatabaseException;

import org.hibernate.Session;
import org.junit.Test;

public class TransactionManagerTest {

  @Test
  public void deleteRemovesAStoredRow() throws DatabaseException {
    assertTrue(new Router("10.8.0.1", "192.0.2.8", "test").saveToDB());
    // The constructor runs the delete itself, so no further call is needed.
    new TransactionManagerDelete(Router.loadFromDB("10.8.0.1"));
    assertNull(Router.loadFromDB("10.8.0.1"));
  }

  @Test
  public void failureRollsBackClosesTheSessionAndThrows() {
    // A one-element array lets the anonymous subclass hand back the session it was given.
    final Session[] used = new Session[1];
    try {
      new TransactionManager(new Router("10.8.0.2", "192.0.2.8", "test")) {
        @Override
        protected void dbOperation() throws Exception {
          used[0] = session;
          session.save(arg);
          // The flush sends the insert before the throw, so the null load afterwards shows a
          // rollback and not merely an unflushed save.
          session.flush();
          throw new IllegalStateException("fails after the save");
        }
      };
      fail("the operation failed");
    } catch (DatabaseException e) {
      assertEquals("fails after the save", e.getMessage());
    }
    assertFalse(used[0].isOpen());
    assertNull(Router.loadFromDB("10.8.0.2"));
  }
}
