/*
 * Checks that REMOTE keeps rows in insertion order, duplicates included, that getType looks a type
 * up by name, and that deleteRemote removes every row with that name.
 */
package com.mirolio.universaltv.helper;

import static org.junit.Assert.assertEquals;

import com.mirolio.universaltv.AppTest;
import com.mirolio.universaltv.model.RemoteDetail;

import org.junit.Test;

import java.util.List;

/** The REMOTE table rules that the saved-remote screens rest on. */
public class DBManagerTest extends AppTest {

    @Test
    public void remotesComeBackAsSavedAndDeleteByName() {
        DBManager db = new DBManager(context()).open();
        db.addRemote(new RemoteDetail("dvd", "Sony"));
        db.addRemote(new RemoteDetail("ac", "LG"));
        // An identical second row is kept, not merged, which gives three rows.
        db.addRemote(new RemoteDetail("dvd", "Sony"));

        List<RemoteDetail> remotes = db.getAllRemote();
        assertEquals(3, remotes.size());
        assertEquals("LG", remotes.get(1).getName());
        assertEquals("ac", remotes.get(1).getType());
        assertEquals("ac", db.getType("LG"));
        assertEquals("dvd", db.getType("Sony"));

        // Both rows with that name go, leaving the other row alone at index 0.
        db.deleteRemote("Sony");
        remotes = db.getAllRemote();
        assertEquals(1, remotes.size());
        assertEquals("LG", remotes.get(0).getName());
    }
}
