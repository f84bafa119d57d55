package com.garlevio.dressing.sauces;

/**
 * One shopping-list row: a recipe reference, the item text and an id string.
 */
public class ShoppingItem {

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

    public ShoppingItem(String name) {

        this.recipeRefrence= name;

    }

    /**
     * Arguments are the id, then the recipe reference, then the shopping-item text.
     */
    public ShoppingItem(String id, String name, String _phone_number){
        this._id = id;

        this.recipeRefrence = name;
        this.shoppingItem = _phone_number;
    }

    // constructor
    public ShoppingItem (String name, String _phone_number){


        // First argument is the recipe reference, second is the shopping-item text.
        this.recipeRefrence = name;
        this.shoppingItem = _phone_number;
    }

    public String getShoppingItem(){
        return this.shoppingItem;
    }

    public void setShoppingItem(String name){
        this.shoppingItem = name;
    }

    public String getRecipeRefrence(){
        return this.recipeRefrence;
    }

    /**
     * The argument is stored as the recipe reference.
     */
    public void setRecipeRefrence(String phone_number){
        this.recipeRefrence = phone_number;
    }


}
