/*
 * Shows the shopping list stored through DatabaseHandler, adds entries through a dialog and
 * deletes an entry when it is tapped. onCreate loads all rows into contacts, shows the empty-cart
 * image and text when there are none, and binds contacts to a ShoppingListActivityAdapter. Adding
 * or deleting rereads the database and replaces both contacts and the adapter. onResume swaps
 * fresh rows into the adapter and registers a receiver that refreshes on
 * "android.intent.action.MAIN" broadcasts. onPause unregisters it.
 */
package com.garlevio.dressing.sauces;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class ShoppingActivity extends AppCompatActivity {

    ListView lv;
    DatabaseHandler db;
    List<ShoppingItem> contacts;

    InterstitialAd mInterstitialAd;

    ShoppingListActivityAdapter lvfa;

    ImageView add_item;
    ImageView cart;
    TextView cart_txt;

    Context mContext;
    private BroadcastReceiver mReceiver;

    ShoppingItem sItem;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mContext=this;

         add_item = (ImageView) findViewById(R.id.add_recipes_data);


        cart = (ImageView) findViewById(R.id.cart_img);
        cart_txt =(TextView) findViewById(R.id.cart_txt);



        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });



        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Requests built with addTestDevice serve test ads to that device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("4D0A6EDD50EB2FA9192669E6943387F0").build();
        mAdView.loadAd(adRequest);

        add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The interstitial is requested before the dialog opens. The empty-cart views are
                // hidden at once, even if the dialog is then closed without adding.
                setAdd();

                add_item_click();

                cart_txt.setVisibility(View.GONE);
                cart.setVisibility(View.GONE);


            }
        });



        // Kept for the activity's lifetime and used by delete, refreshAdapter and onResume.
        db= new DatabaseHandler(this);


        contacts = db.getAllContacts();





        if (contacts.size()<1) {

            cart_txt.setVisibility(View.VISIBLE);
            cart.setVisibility(View.VISIBLE);

        } else {

            cart_txt.setVisibility(View.GONE);
            cart.setVisibility(View.GONE);

        }






        // The adapter is built on this second list, so this is the list that tap positions index.
        contacts = db.getAllContacts();


        Log.d("Reading: ", Integer.toString(contacts.size()));

        lv = (ListView) findViewById(R.id.listView);

        lvfa = new ShoppingListActivityAdapter(this,contacts);
        lv.setAdapter(lvfa);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long l){

                // Item clicks already run on the UI thread, so runOnUiThread runs the Runnable
                // straight away.
                runOnUiThread(new Runnable() {
                    public void run()
                    {
                        // pos indexes contacts, so contacts must be the same list the current
                        // adapter shows. refreshAdapter() replaces both together.
                        db.deleteContact(contacts.get(pos));

                        refreshAdapter();



                    }
                });



            }
        });


        for (ShoppingItem cn : contacts) {
            String log = "Id: "+cn.get_id()+" ,Name: " + cn.getRecipeRefrence() + " ,Phone: " + cn.getShoppingItem();
            // Writing Contacts to log
            Log.d("Name: ", log);
        }



    }
    /**
     * Opens a titleless dialog with two fields. The first becomes the recipe reference and the
     * second the item text, both trimmed. The dialog stays open while either is blank.
     */
    public void add_item_click()
    {


        View view = getLayoutInflater().inflate(R.layout.addrecipesdata, null);

        final EditText name = (EditText)view.findViewById(R.id.editText3);

        final EditText list = (EditText)view.findViewById(R.id.editText4);

        ImageView close = (ImageView)view.findViewById(R.id.closes);

        Button add = (Button)view.findViewById(R.id.add);

        final Dialog dialog = new Dialog(ShoppingActivity.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(view);

        dialog.setCancelable(true);

        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });




        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields are required; whitespace-only input counts as empty.
                if(TextUtils.isEmpty(name.getText().toString().trim())|| TextUtils.isEmpty(list.getText().toString().trim()) ){

                    Toast.makeText(ShoppingActivity.this, "Enter Some Information",Toast.LENGTH_SHORT).show();

                }else{





                dialog.dismiss();

                // A separate handler is opened for this insert; the db field is not used here.
                DatabaseHandler db3 = new DatabaseHandler(mContext);

                ShoppingItem item = new ShoppingItem();
                item.setShoppingItem(list.getText().toString().trim());
                item.setRecipeRefrence(name.getText().toString().trim());

                db3.addContact(item);

                // contacts is reassigned along with the adapter so that delete positions keep
                // indexing the list on screen.
                contacts = db3.getAllContacts();

               lvfa = new ShoppingListActivityAdapter(ShoppingActivity.this,contacts);
                lv.setAdapter(lvfa);
                lvfa.notifyDataSetChanged();


            }
        }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the receiver that onResume registered.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        lvfa.swapItems(db.getAllContacts());
        // A new receiver is created and registered on every resume, and each one refreshes the
        // list whenever this action is broadcast.
        IntentFilter filter = new IntentFilter("android.intent.action.MAIN");

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshAdapter();
            }
        };
        registerReceiver(mReceiver, filter);

        lvfa.swapItems(db.getAllContacts());

    }

    /**
     * Clears the old list, which the current adapter holds, then rereads all rows and replaces the
     * adapter. It only shows the empty-cart views when there are no rows; hiding them is left to
     * the add button.
     */
    public  void refreshAdapter()
    {



        contacts.clear();

        contacts = db.getAllContacts();

        if (contacts.size()<1) {

            cart_txt.setVisibility(View.VISIBLE);
            cart.setVisibility(View.VISIBLE);

        }

        lvfa = new ShoppingListActivityAdapter(this,contacts);
        lv.setAdapter(lvfa);
        lvfa.notifyDataSetChanged();

    }

    /**
     * Builds a new interstitial on each call with the ad unit id from R.string.app_id. The
     * listener shows the ad as soon as it loads.
     */
    private void setAdd() {


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.app_id));
        AdRequest adRequest =  new AdRequest.Builder().addTestDevice("4D0A6EDD50EB2FA9192669E6943387F0").build();

        mInterstitialAd.loadAd(adRequest);

        // Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                }
            }
        });
    }
}
