/*
 * Drives the shopping-list screen against the database that DatabaseHandler opens on the
 * application context. It checks that stored rows are listed with their recipe name and item text
 * and that a tap or the minus button deletes a row. The empty-cart message is hidden while rows
 * exist and shown when none are left. The add dialog stores a trimmed new row only when both
 * fields are filled.
 */
package com.garlevio.dressing.sauces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest {

    DatabaseHandler db;

    @Before
    public void openTheDatabase() {
        // Opens the same database the activity reads. Rows added here before the activity starts
        // are the ones it lists.
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStoredRowsAndTapOrMinusDeletesOne() {
        db.addContact(new ShoppingItem("Peanut Sauce", "2 tbsp soy sauce"));
        db.addContact(new ShoppingItem("Ranch Dressing", "1 tsp dried dill"));
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        HomeActivityTest.idle();
        ListView list = (ListView) shop.findViewById(R.id.listView);
        // The empty-cart text is hidden while rows exist.
        assertEquals(View.GONE, shop.findViewById(R.id.cart_txt).getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("Peanut Sauce", text(list.getChildAt(0), R.id.reciperefrence));
        assertEquals("2 tbsp soy sauce", text(list.getChildAt(0), R.id.ingredientitem));

        // Tapping a row deletes it from the database and the list, leaving the dill line first.
        list.performItemClick(list.getChildAt(0), 0, 0);
        HomeActivityTest.idle();
        assertEquals(1, db.getAllContacts().size());
        assertEquals("1 tsp dried dill", text(list.getChildAt(0), R.id.ingredientitem));

        // The row's minus button deletes the last row. The adapter empties and the empty-cart text
        // shows again.
        list.getChildAt(0).findViewById(R.id.minusbutton).performClick();
        HomeActivityTest.idle();
        assertEquals(0, db.getAllContacts().size());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.cart_txt).getVisibility());
    }

    @Test
    public void addDialogStoresANewRowAndRefusesAnEmptyField() {
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        // The test relies on no rows yet, so the empty-cart text is visible.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.cart_txt).getVisibility());
        shop.findViewById(R.id.add_recipes_data).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText3)).setText("Picnic");
        // With the item field still empty, adding is refused with a toast and nothing is stored.
        dialog.findViewById(R.id.add).performClick();
        assertEquals("Enter Some Information", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getAllContacts().size());

        ((EditText) dialog.findViewById(R.id.editText4)).setText(" 2 lemons ");
        // With both fields filled, the row is stored with its surrounding spaces trimmed, the
        // dialog closes and the list shows it.
        dialog.findViewById(R.id.add).performClick();
        assertFalse(dialog.isShowing());
        List<ShoppingItem> rows = db.getAllContacts();
        assertEquals(1, rows.size());
        assertEquals("Picnic", rows.get(0).getRecipeRefrence());
        assertEquals("2 lemons", rows.get(0).getShoppingItem());
        assertEquals(1, ((ListView) shop.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
