/*
 * Checks the shopping-list database on its own: rows go in through addContact, and getRecipeName
 * looks them up by their ingredient text, not by recipe name. getAllContacts returns rows in
 * insertion order, and deleteContact removes only the row passed to it.
 */
package com.garlevio.dressing.sauces;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void addsFindsByItemListsAndDeletesById() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addContact(new ShoppingItem("Peanut Sauce", "1/2 cup coconut milk"));
        db.addContact(new ShoppingItem("Cheddar Cheese Sauce", "1 cup milk"));

        List<ShoppingItem> found = db.getRecipeName("1 cup milk");
        assertEquals(1, found.size());
        assertEquals("Cheddar Cheese Sauce", found.get(0).getRecipeRefrence());
        assertEquals("1 cup milk", found.get(0).getShoppingItem());
        assertEquals(0, db.getRecipeName("Cheddar Cheese Sauce").size());

        List<ShoppingItem> all = db.getAllContacts();
        assertEquals(2, all.size());
        assertEquals("Peanut Sauce", all.get(0).getRecipeRefrence());
        assertEquals("1/2 cup coconut milk", all.get(0).getShoppingItem());

        // Deletes the row the lookup returned, leaving "Peanut Sauce" as the only row.
        db.deleteContact(found.get(0));
        all = db.getAllContacts();
        assertEquals(1, all.size());
        assertEquals("Peanut Sauce", all.get(0).getRecipeRefrence());
    }
}
