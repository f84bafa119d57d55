/*
 * Drives HomeActivity under Robolectric against the app's bundled recipe data: the three tabs,
 * their lists and searches, the drawer menu, the back dialog, the category grid and the calorie
 * dialog. Each test builds a fresh activity and lets the main looper run so fragments and posted
 * work settle before checking views. Several tests read or write the SingeltonPattern instance,
 * whose current array at that point holds the sauces. The expected names and counts below follow
 * from that data.
 */
package com.garlevio.dressing.sauces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SearchView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric runs the Android framework in the JVM, so views, dialogs and started intents can be
 * inspected directly.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    HomeActivity home;
    ViewPager pager;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so the tabs and drawer
        // exist before any test runs.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pager = (ViewPager) home.findViewById(R.id.viewpager);
        idle();
    }

    /**
     * Runs main-looper work due within the next 200 ms, such as posted fragment transactions and
     * dialog dismissals.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Reads recipe names through the adapter rather than the child views, so it also sees rows
     * that were never laid out.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((FoodItem) list.getAdapter().getItem(i)).getRecipename());
        }
        return names;
    }

    static List<String> names(List<FoodItem> items) {
        List<String> names = new ArrayList<String>();
        for (FoodItem item : items) names.add(item.getRecipename());
        return names;
    }

    /**
     * Moving the pager creates that tab's fragment; the idle lets its view exist before getView is
     * read.
     */
    View page(int position) {
        pager.setCurrentItem(position);
        idle();
        return ((HomeActivity.ViewPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Checks the tab's list, that its first card opens that recipe, and that a typed word narrows it to one. */
    void checkTab(int position, int listId, String word, String found, String... shown) {
        // Test helper: checks the tab's full list in order, then that tapping the first row starts
        // Main2Activity with that recipe in the "recipie" extra.
        ListView list = (ListView) page(position).findViewById(listId);
        assertEquals(Arrays.asList(shown), names(list));
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(shown[0], ((FoodItem) opened.getSerializableExtra("recipie")).getRecipename());
        ((SearchView) page(position).findViewById(R.id.searchone_Fragment)).setQuery(word, false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(found, names(list).get(0));
    }

    /**
     * Checks the three tab titles in order and that the toolbar's navigation button opens the
     * drawer.
     */
    @Test
    public void opensWithTheThreeTabsAndTheDrawer() {
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Dips", tabs.getTabAt(0).getText());
        assertEquals("Dressings", tabs.getTabAt(1).getText());
        assertEquals("Sauces", tabs.getTabAt(2).getText());
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation toggle is the toolbar's ImageButton child, so clicking each
            // ImageButton child opens the drawer without knowing its id.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 10; frame++) { // the frames that slide the drawer in
            idle();
            // computeScroll advances the drawer's slide one step. Without these frames the drawer
            // would still be moving and would not count as open.
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertEquals("Shopping List", menu.findItem(R.id.nav_camera).getTitle());
    }

    @Test
    public void dipsTabListsTheDipsAndSearchNarrowsThem() {
        // "parmesan" is not in any recipe title, yet it finds Spinach Cheese Dip, so the search
        // looks beyond the name.
        checkTab(0, R.id.listView, "parmesan", "Spinach Cheese Dip", "Garlic Yogurt Dip", "Spinach Cheese Dip", "Avocado Lime Dip");
    }

    @Test
    public void dressingsTabListsTheDressingsAndSearchNarrowsThem() {
        // The upper-case "RANCH" still finds Ranch Dressing, so matching ignores case.
        checkTab(1, R.id.listViewlunch, "RANCH", "Ranch Dressing", "Ranch Dressing", "Lemon Vinaigrette");
    }

    @Test
    public void saucesTabListsTheSaucesAndSearchNarrowsThem() {
        // a search in the Dressings tab must leave the Sauces list alone
        ((SearchView) page(1).findViewById(R.id.searchone_Fragment)).setQuery("ranch", false);
        // Run after a "ranch" query in the Dressings tab: the Sauces list must still show all
        // three, so each tab filters its own list.
        checkTab(2, R.id.listView, "basil", "Tomato Basil Sauce", "Tomato Basil Sauce", "Peanut Sauce", "Cheddar Cheese Sauce");
        ((SearchView) page(2).findViewById(R.id.searchone_Fragment)).setQuery(" ", false);
        // A query of one space must leave all three sauces listed, not filter them to none.
        assertEquals(3, ((ListView) page(2).findViewById(R.id.listView)).getAdapter().getCount());
    }

    /**
     * Checks that each list adapter keeps its own list and that item and separator rows both draw.
     */
    @Test
    public void recipeListAdaptersKeepTheirOwnListsAndDrawOneItemAndSeparatorRows() {
        ListView parent = (ListView) page(0).findViewById(R.id.listView);
        FoodItem dip = (FoodItem) parent.getAdapter().getItem(0);
        // Each adapter starts from its own empty list. Creating a second Lunch and Dinner adapter
        // with two items must not feed those items into the first ones.
        ListViewFoodAdapter list = new ListViewFoodAdapter(home, new ArrayList<FoodItem>());
        LunchAdapter lunch = new LunchAdapter(home, new ArrayList<FoodItem>());
        DinnerAdapter dinner = new DinnerAdapter(home, new ArrayList<FoodItem>());
        // a later adapter with another list leaves the earlier one its own
        new LunchAdapter(home, new ArrayList<FoodItem>(Arrays.asList(dip, dip)));
        new DinnerAdapter(home, new ArrayList<FoodItem>(Arrays.asList(dip, dip)));
        dinner.addItem(dip);
        assertEquals("Garlic Yogurt Dip", ((TextView) dinner.getView(0, null, parent).findViewById(R.id.titletext)).getText().toString());
        list.addSeparatorItem(dip);
        lunch.addSeparatorItem(dip);
        dinner.addSeparatorItem(dip);
        // One separator added to the empty lunch list gives 1, not 3. A count of 3 would mean the
        // later two-item adapter's list leaked into this one.
        assertEquals(1, lunch.getCount());
        // Dinner holds one item from addItem plus one separator, so 2.
        assertEquals(2, dinner.getCount());
        assertNotNull(list.getView(0, null, parent));
        assertNotNull(lunch.getView(0, null, parent));
        // Position 1 of the dinner list is the separator row, so this draws the separator layout.
        assertNotNull(dinner.getView(1, null, parent));
    }

    @Test
    public void recycledGridCellShowsItsOwnCategory() {
        home.setGridAdapter();
        idle();
        GridView grid = (GridView) home.findViewById(R.id.grid);
        // Position 0's view is passed back as the recycled view for position 1. The cell must show
        // position 1's own category, "Cheese", not keep the text from position 0.
        View cell = home.adapter.getView(1, home.adapter.getView(0, null, grid), grid);
        assertEquals("Cheese", ((TextView) cell.findViewById(R.id.ingredienttype)).getText().toString());
    }

    /**
     * Checks that each of the three drawer items starts exactly one activity.
     */
    @Test
    public void drawerItemsOpenTheShoppingListTheStorePageAndTheShareChooser() {
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.nav_camera, 0);
        assertEquals(ShoppingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.privacy, 0);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is a VIEW intent whose address ends with the app's own package id.
        assertTrue(store.getDataString().endsWith("id=com.garlevio.dressing.sauces"));
        menu.performIdentifierAction(R.id.nav_moreappas, 0);
        // Sharing goes through a chooser that wraps a SEND intent, and the shared text includes
        // the app name.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getString(R.string.app_name)));
        // No fourth start, so each drawer item started exactly one activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backAsksFirstThenExitFinishesAndCancelStays() {
        // Back first shows a confirmation dialog. Its negative button keeps the activity, its
        // positive button finishes it.
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void calorieSearchOpensTheMatchingRecipesAndTheirRecipeScreen() {
        // Opens the calorie dialog for the "Dip Sauces" type. Its picker lists "All recipes" and
        // then each budget of that type found in the current array.
        home.ingredientClickFunction("Dip Sauces", "2");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.np);
        assertEquals(Arrays.asList("All recipes", "<100 calories", "<300 calories"), Arrays.asList(picker.getDisplayedValues()));
        // what the wheel does when it comes to rest on a value
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal", ClassParameter.from(int.class, 2), ClassParameter.from(boolean.class, true));
        // The picker's wheel came to rest on index 2, "<300 calories". Of the sauces, only Peanut
        // Sauce has that budget and type, so confirming leaves one result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent results = shadowOf(home).getNextStartedActivity();
        // The started intent is replayed into FilterresultActivity, which reads the result from
        // the shared filter array, not from the intent.
        FilterresultActivity screen = Robolectric.buildActivity(FilterresultActivity.class, results).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Peanut Sauce", ((TextView) list.getChildAt(0).findViewById(R.id.titletext)).getText().toString());
        // Tapping a result's image opens the recipe screen with that FoodItem under "recipie".
        list.getChildAt(0).findViewById(R.id.recipieimage).performClick();
        Intent recipe = shadowOf(screen).getNextStartedActivity();
        assertEquals("Peanut Sauce", ((FoodItem) recipe.getSerializableExtra("recipie")).getRecipename());
    }

    @Test
    public void calorieSearchWithNoMatchSaysSoAndStays() {
        // The current array holds no Dressing recipes, so the dialog offers only "All recipes".
        home.ingredientClickFunction("Dressing", "1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("All recipes"), Arrays.asList(((NumberPicker) dialog.findViewById(R.id.np)).getDisplayedValues()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming with no match shows a toast and starts nothing.
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void filterKeepsTheTypeAndForABudgetOnlyThatBudget() {
        // the current array holds the sauces: Tomato Basil (<100, Sauces), Peanut (<300, Sauces), Cheddar (<400, Cheese)
        SingeltonPattern shared = SingeltonPattern.getInstance();
        // "All recipes" keeps every recipe of the type, in list order: the two Sauces, not the
        // Cheese one.
        home.filter("All recipes", "Dip Sauces", "");
        assertEquals(Arrays.asList("Tomato Basil Sauce", "Peanut Sauce"), names(shared.getFilterArray()));
        // A budget keeps only recipes of the type with exactly that label, so only Tomato Basil.
        home.filter("<100 calories", "Dip Sauces", "");
        assertEquals(Arrays.asList("Tomato Basil Sauce"), names(shared.getFilterArray()));
        // Cheddar has the "<400 calories" budget but the Cheese type, so nothing matches and the
        // array is empty, not null.
        home.filter("<400 calories", "Dip Sauces", "");
        assertEquals(0, shared.getFilterArray().size());
    }

    @Test
    public void caloriesRangeListsEachBudgetOfTheTypeOnceInFirstSeenOrder() {
        SingeltonPattern shared = SingeltonPattern.getInstance();
        // Mixes the bundled sauces with the dinner list so that budgets repeat across sources.
        ArrayList<FoodItem> sauces = home.loadJSONFromAsset();
        ArrayList<FoodItem> all = new ArrayList<FoodItem>(sauces);
        all.addAll(shared.getDinnerItems());
        shared.setCurrentArray(all);
        // "All recipes" comes first, then each budget of the type once, in the order first met.
        // "<200 calories" comes after the sauces because it is first met among the dinner items.
        assertEquals(Arrays.asList("All recipes", "<100 calories", "<300 calories", "<200 calories"), home.getCaloriesRange("Dip Sauces"));
        shared.setCurrentArray(new ArrayList<FoodItem>());
        // With an empty current array the range is empty, without even "All recipes".
        assertEquals(0, home.getCaloriesRange("Dip Sauces").size());
    }

    @Test
    public void categoriesCountTheCurrentRecipesOfTheirTypeAndDropEmptyOnes() {
        // Each category's counter is the number of current recipes of its type, kept as text.
        // Types with no recipes are left out, so two remain: Dip Sauces 2, Cheese 1.
        ArrayList<category> categories = home.loadJSONFromCategoris();
        assertEquals(2, categories.size());
        assertEquals("Dip Sauces", categories.get(0).getIngredientType());
        assertEquals("2", categories.get(0).getCounter());
        assertEquals("Cheese", categories.get(1).getIngredientType());
        assertEquals("1", categories.get(1).getCounter());
        // The same list is also stored as the shared category list.
        assertEquals(categories, SingeltonPattern.getInstance().getCatList());
    }
}
