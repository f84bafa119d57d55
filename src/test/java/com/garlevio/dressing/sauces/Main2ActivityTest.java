/*
 * Tests the recipe screen that opens from tapping the first dip on the home screen: the shown
 * fields and ingredient rows, and the plus/minus toggles that write to the shopping database. It
 * also covers the text size and colour dialog and the method screen it links to. The saved intent
 * lets a test open the same recipe a second time and see the stored state.
 */
package com.garlevio.dressing.sauces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    Intent opened;
    Main2Activity recipe;

    @Before
    public void tapTheFirstDip() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeActivityTest.idle();
        ((ListView) home.findViewById(R.id.listView)).getChildAt(0).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        recipe = Robolectric.buildActivity(Main2Activity.class, opened).setup().get();
    }

    String text(int id) {
        return ((TextView) recipe.findViewById(id)).getText().toString();
    }

    /**
     * Test helper: returns the toggle image in the given ingredient row.
     */
    static ImageView toggle(Main2Activity screen, int row) {
        return (ImageView) ((LinearLayout) screen.findViewById(R.id.optionlist)).getChildAt(row).findViewById(R.id.button);
    }

    /**
     * Compares icons by the resource they were created from, since Robolectric records that id on
     * each drawable.
     */
    static int picture(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * TextView.getTextSize reports pixels, so the expected sp sizes are converted with the screen
     * metrics first.
     */
    float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, recipe.getResources().getDisplayMetrics());
    }

    /**
     * Test helper: opens the settings dialog, moves the size bar, then confirms.
     */
    void setTextSize(int progress) {
        recipe.findViewById(R.id.textsettingsicon).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.textsizeseekbar)).setProgress(progress);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeActivityTest.idle();
    }

    @Test
    public void showsTheTappedRecipe() {
        assertEquals("Garlic Yogurt Dip", text(R.id.product_details_title));
        assertEquals("Garlic Yogurt Dip", text(R.id.titletext));
        // The test expects these labels to show the servings, "4", and the budget text, "60
        // calories".
        assertEquals("4", text(R.id.mealtypevalue));
        assertEquals("60 calories", text(R.id.foodtypevalue));
        assertEquals("Calories: 60\nFat: 4g\nProtein: 3g", text(R.id.nutritionalfacts));
        assertEquals("1. Stir the garlic into the yogurt.\n2. Beat in the oil and salt.\n3. Chill for 30 minutes before serving.", text(R.id.method));
        LinearLayout rows = (LinearLayout) recipe.findViewById(R.id.optionlist);
        // Five rows: the heading line plus four ingredient lines, in the recipe's order.
        assertEquals(5, rows.getChildCount());
        assertEquals("For the dip:", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("1/4 tsp salt", ((TextView) rows.getChildAt(4).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void plusStoresTheIngredientAndMinusRemovesIt() {
        assertNull(toggle(recipe, 0).getDrawable()); // the heading line has no toggle
        ImageView plus = toggle(recipe, 1);
        assertEquals(R.drawable.plus, picture(plus));
        // Plus stores the line, tagged with the recipe name, in the shopping database and swaps
        // the icon to minus.
        plus.performClick();
        DatabaseHandler db = new DatabaseHandler(recipe);
        List<ShoppingItem> stored = db.getAllContacts();
        assertEquals(1, stored.size());
        assertEquals("Garlic Yogurt Dip", stored.get(0).getRecipeRefrence());
        assertEquals("1 cup plain yogurt", stored.get(0).getShoppingItem());
        assertEquals(R.drawable.minus, picture(plus));

        // opened again, the stored line shows minus, and minus takes it off the list
        Main2Activity again = Robolectric.buildActivity(Main2Activity.class, opened).setup().get();
        ImageView minus = toggle(again, 1);
        assertEquals(R.drawable.minus, picture(minus));
        assertEquals(R.drawable.plus, picture(toggle(again, 2)));
        // Minus removes that stored line, leaving the database empty, and swaps back to plus.
        minus.performClick();
        assertEquals(0, db.getAllContacts().size());
        assertEquals(R.drawable.plus, picture(minus));
    }

    @Test
    public void settingsDialogSetsTheMethodTextSizeAndColour() {
        TextView method = (TextView) recipe.findViewById(R.id.method);
        // A progress of 25 gives 25 sp on the method text.
        setTextSize(25);
        assertEquals(sp(25), method.getTextSize(), 0.01f);
        setTextSize(5); // 10 or less falls back to 12
        assertEquals(sp(12), method.getTextSize(), 0.01f);

        recipe.findViewById(R.id.textsettingsicon).performClick();
        HomeActivityTest.idle();
        GridView swatches = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        // The second dialog offers nine colour swatches. Tapping the third sets the method text to
        // that swatch's colour.
        assertEquals(9, swatches.getAdapter().getCount());
        swatches.performItemClick(swatches.getChildAt(2), 2, 2);
        assertEquals(Color.parseColor("#7d4b4b"), method.getCurrentTextColor());
    }

    @Test
    public void methodButtonOpensOneRowPerStepWithoutItsNumber() {
        // The method button passes the FoodItem under the "name" extra. The method screen shows
        // one row per numbered step, with the "N. " prefix removed.
        recipe.findViewById(R.id.method_btn).performClick();
        Intent intent = shadowOf(recipe).getNextStartedActivity();
        MethodNutriDetail screen = Robolectric.buildActivity(MethodNutriDetail.class, intent).setup().get();
        LinearLayout steps = (LinearLayout) screen.findViewById(R.id.methods);
        assertEquals(3, steps.getChildCount());
        assertEquals("Stir the garlic into the yogurt.", ((TextView) steps.getChildAt(0)).getText().toString().trim());
        assertEquals("Chill for 30 minutes before serving.", ((TextView) steps.getChildAt(2)).getText().toString().trim());
        assertEquals("Calories: 60\nFat: 4g\nProtein: 3g", ((TextView) screen.findViewById(R.id.nutritionalfacts)).getText().toString());

        // the step's own number later in its text stays
        FoodItem item = (FoodItem) intent.getSerializableExtra("name");
        // "1. Add 1.5 cups" checks that only the leading step number is stripped and the "1.5"
        // inside the text stays.
        item.setMethod("1. Add 1.5 cups of stock.");
        // putExtra changes the same intent and returns it, so the new screen gets the edited item.
        screen = Robolectric.buildActivity(MethodNutriDetail.class, intent.putExtra("name", item)).setup().get();
        assertEquals("Add 1.5 cups of stock.", ((TextView) ((LinearLayout) screen.findViewById(R.id.methods)).getChildAt(0)).getText().toString().trim());
    }
}
