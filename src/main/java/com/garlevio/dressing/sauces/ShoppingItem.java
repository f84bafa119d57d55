/*
 * Data holder for one shopping-list row: a string id, a recipe reference and the item text. Its
 * constructors cover each combination, with accessors for all three.
 */
package com.garlevio.dressing.sauces;

public class ShoppingItem {

    /**
     * Public, so callers can read it directly as well as through the accessors.
     */
    public String recipeRefrence;

    public String shoppingItem;

   public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }


    String _id;

    // constructor
    public ShoppingItem(){

    }

    public ShoppingItem(String recipeRefrence) {

        this.recipeRefrence= recipeRefrence;

    }

    /**
     * The only constructor that sets _id; the others leave it null until set_id is called.
     */
    public ShoppingItem(String id, String recipeRefrence, String shoppingItem){
        this._id = id;

        this.recipeRefrence = recipeRefrence;
        this.shoppingItem = shoppingItem;
    }

    // constructor
    public ShoppingItem (String recipeRefrence, String shoppingItem){


        this.recipeRefrence = recipeRefrence;
        this.shoppingItem = shoppingItem;
    }

    public String getShoppingItem(){
        return this.shoppingItem;
    }

    public void setShoppingItem(String shoppingItem){
        this.shoppingItem = shoppingItem;
    }

    public String getRecipeRefrence(){
        return this.recipeRefrence;
    }

    public void setRecipeRefrence(String recipeRefrence){
        this.recipeRefrence = recipeRefrence;
    }


}
