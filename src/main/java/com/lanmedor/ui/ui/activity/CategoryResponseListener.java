/*
 * Handles the category list response for the notification settings screen. It parses the
 * response's "data" array into category models and replaces the activity's category list with
 * them. When the list is non-empty, it swaps the interests shimmer for the selected-interests
 * summary text and the next icon. It writes directly into the activity's public fields and views.
 */
package com.lanmedor.ui.ui.activity;

import android.view.View;

import com.lanmedor.core.common.Utility;
import com.lanmedor.core.core.interfaces.ResponseListener;
import com.lanmedor.core.data.model.CategoryModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryResponseListener implements ResponseListener {
    public final SettingsNotificationsActivity activity;

    public CategoryResponseListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            Gson gson = new Gson();
            // A parameterized type token keeps the element type; with a raw ArrayList class, Gson
            // would not build CategoryModel elements.
            Type type = TypeToken.getParameterized(ArrayList.class, CategoryModel.class).getType();
            List<CategoryModel> categories = gson.fromJson(data.toString(), type);
            // Clearing before adding replaces the list rather than appending to it, so a repeated
            // response does not duplicate entries.
            activity.categoryList.clear();
            activity.categoryList.addAll(categories);
            // On an empty list the shimmer stays and the summary stays hidden. A missing or
            // malformed "data" array throws before the clear, so the list and views are left
            // untouched.
            if (!activity.categoryList.isEmpty()) {
                activity.interestsShimmer.setVisibility(View.GONE);
                activity.interestsSelectedText.setVisibility(View.VISIBLE);
                activity.interestsNextIcon.setVisibility(View.VISIBLE);
                activity.interestsSelectedText.setText(Utility.getSelectedInterestsText(activity, activity.categoryList));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
    }
}
