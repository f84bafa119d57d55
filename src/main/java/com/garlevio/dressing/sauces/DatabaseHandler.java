/*
 * Stores shopping items in one SQLite table whose rows hold an integer id and two text columns.
 * SQLiteOpenHelper creates the table on first open through onCreate, and onUpgrade rebuilds it
 * empty when DATABASE_VERSION rises. Each ShoppingItem keeps its shopping item in the recipename
 * column and its recipe reference in shopingingredient. The insert, the name query, the full read
 * and the id-based update and delete all use this mapping, so a row written by one method reads
 * back the same through the others.
 */
package com.garlevio.dressing.sauces;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
 
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "contactsManager";
 
    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";
 
    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "recipename";
    private static final String KEY_INGREDIENT = "shopingingredient";
 
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here (id, recipename, shopingingredient) is the one getAllContacts
        // depends on when it reads columns by index 0, 1 and 2.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_INGREDIENT + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
 
        // Create tables again
        onCreate(db);
    }
 
    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */
 
    // Adding new contact
    void addContact(ShoppingItem shoppingItem) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        // The id is left out, so SQLite assigns the next INTEGER PRIMARY KEY value to the new row.
        values.put(KEY_NAME, shoppingItem.getShoppingItem());
        values.put(KEY_INGREDIENT, shoppingItem.getRecipeRefrence());
 
        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);
        // Later calls still work after this close, because getWritableDatabase and
        // getReadableDatabase reopen the database.
        db.close(); // Closing database connection
    }
 
    // Getting all contacts with the given recipe name
    public ArrayList<ShoppingItem> getRecipeName(String contactRecipeName) {
        SQLiteDatabase db = this.getReadableDatabase();
 
        // Matches on the recipename column, which holds the value from getShoppingItem. The name
        // is bound as a query parameter, and a name with no rows gives an empty list.
        Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,
                KEY_INGREDIENT, KEY_NAME }, KEY_NAME + "= ?",
                new String[] { contactRecipeName }, null, null, null, null);
     
        ArrayList<ShoppingItem> bundleArray = new ArrayList<ShoppingItem>();
        Log.d("counte1",Integer.toString(bundleArray.size()));
        if (cursor.moveToFirst()) {
            do {
                ShoppingItem contact = new ShoppingItem();
                // Columns are looked up by name here because the projection order (id,
                // shopingingredient, recipename) differs from the table's column order.
                contact.set_id(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                contact.setShoppingItem(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                contact.setRecipeRefrence(cursor.getString(cursor.getColumnIndex(KEY_INGREDIENT)));
              
                bundleArray.add(contact);
            } while (cursor.moveToNext());
           
        }
        cursor.close();
        return bundleArray;
    }
 
    // Getting All Contacts
    public List<ShoppingItem> getAllContacts() {
        List<ShoppingItem> contactList = new ArrayList<ShoppingItem>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ShoppingItem contact = new ShoppingItem();
                contact.set_id(cursor.getString(0));
                contact.setShoppingItem(cursor.getString(1));
                contact.setRecipeRefrence(cursor.getString(2));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
 
        // return contact list
        return contactList;
    }
 
    // Updating single contact
    public int updateContact(ShoppingItem shoppingItem) {
        // Returns the number of rows changed, which is 0 when no row has the item's id; the id is
        // bound as a string built with String.valueOf.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, shoppingItem.getShoppingItem());
        values.put(KEY_INGREDIENT, shoppingItem.getRecipeRefrence());
 
        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[] { String.valueOf(shoppingItem.get_id()) });
    }
 
    // Deleting single contact
    public void deleteContact(ShoppingItem shoppingItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes at most one row, because id is the primary key; an unknown id deletes nothing
        // and raises no error.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[] { String.valueOf(shoppingItem.get_id()) });
        db.close();
    }
 
 
    // Getting contacts Count
    public int getContactsCount() {
        // The count is the row count of a cursor over a full select, so three stored items give 3.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }
 
}
