/*
 * Parses the JSON text held by MyJsonSingleton into lists of Category and LearnItem, and holds
 * shared static values: language codes, SKUs and purchase flags. Each parser reparses the whole
 * string on every call and walks a single array. It returns an empty list when that array is
 * absent, or when the text fails to parse, in which case the JSONException is printed.
 */
package com.pellera.english.kids.french.utils;

import android.content.Context;

import com.pellera.english.kids.french.Category;
import com.pellera.english.kids.french.LearnItem;
import com.pellera.english.kids.french.MyJsonSingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

    public static final int CODE_SPANISH = 111;
    public static final int CODE_FRENCH = 112;
    public static final int CODE_GERMAN = 113;
    public static final int CODE_ENGLISH = 114;

    public static String NATIVE_CATEGORY = "YOUR_NATIVE_CATEGORY_AD_UNIT_ID";

    public static String NATIVE_COMPLETE = "YOUR_NATIVE_COMPLETE_AD_UNIT_ID";

    public static String NATIVE_DIALOG = "YOUR_NATIVE_DIALOG_AD_UNIT_ID";

    public static String NATIVE_TEST = "ca-app-pub-3940256099942544/2247696110";

    public static String BILLING_PUBLIC_KEY = "YOUR_BILLING_PUBLIC_KEY";

    public static String PRIVACY_POLICY_URL = "https://www.example.com/privacy-policy";

    /**
     * Keeps the entries of the "picture" array whose item_category_id equals categoryId read as an
     * int. For "3", only items with item_category_id 3 come back, in array order. An item without
     * that field reads as 0. Integer.parseInt throws NumberFormatException for a non-numeric
     * categoryId, and that exception is not caught here.
     */
    public static ArrayList<LearnItem> getLearnItemsOfCategoryFromAsset(Context context, String categoryId){
        ArrayList<LearnItem>learnItems = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(MyJsonSingleton.getInstance(context).getString());
            JSONArray jsonArray = jsonObject.optJSONArray("picture");

            // The null check in the loop condition makes a missing array give an empty list.
            for (int i=0; jsonArray != null && i<jsonArray.length();i++){
                JSONObject object = jsonArray.optJSONObject(i);
                int id = object.optInt("item_id");
                int categoryId_ = object.optInt("item_category_id");
                if (categoryId_ == Integer.parseInt(categoryId)){
                    String imageUrl = object.optString("item_image");
                    String title = object.optString("item_name");
                    String spanish = object.optString("spanish");
                    String french = object.optString("french");
                    String german = object.optString("german");
                    learnItems.add(new LearnItem(String.valueOf(id),String.valueOf(categoryId_), title,
                            imageUrl,spanish, german, french));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return learnItems;
    }
    public static ArrayList<Category> getCategoriesFromResponse(Context context){
        ArrayList<Category>categories = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(MyJsonSingleton.getInstance(context).getString());
            JSONArray jsonArray = jsonObject.optJSONArray("category");

            for (int i=0; jsonArray != null && i<jsonArray.length();i++){
                JSONObject object = jsonArray.optJSONObject(i);
                int id = object.optInt("category_id");
                // optInt gives 0 when category_id is missing or not numeric, so those entries are
                // skipped, along with an explicit id of 0.
                if (id != 0) {
                    // Missing text fields come back from optString as empty strings. The premium
                    // flag compares the id, not the position in the array: id 14 is free and id 15
                    // is premium, wherever each is listed.
                    String title = object.optString("category_name");
                    String imageUrl = object.optString("category_image");
                    String spanish = object.optString("spanish_category");
                    String german = object.optString("german_category");
                    String french = object.optString("french_category");
                    // Categories after the first 14 are premium
                    Category category = new Category(String.valueOf(id), title,
                            imageUrl,spanish, german, french,id > 14);
                    categories.add(category);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * SpecialPurchaseActivity treats owning or buying any one of these four SKUs as premium, but
     * only SKU_PRO_IN_APP_SPECIAL is offered for sale there.
     */
    public static String SKU_PRO_SUB_MONTHLY = "pro_sub_monthly";
    public static String SKU_PRO_SUB_YEARLY = "pro_sub_yearly";
    public static String SKU_PRO_IN_APP = "pro_in_app";
    public static String SKU_PRO_IN_APP_SPECIAL = "pro_in_app_special";
    /**
     * Static for the whole process. It starts false, and SpecialPurchaseActivity sets it true
     * after a successful purchase of any of the four SKUs. It is not saved, so a new process
     * starts at false again.
     */
    public static boolean PREMIUM_PURCHASE;
    public static boolean INVENTORY_LOADED;

}
