/*
 * Captures the generic type ArrayList<ActionModel> at runtime so Gson can rebuild that list from
 * JSON.
 */
package com.lanmedor.ui.data.local.db;

import com.lanmedor.core.data.model.ActionModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class QueryDataHelper$2 extends TypeToken<ArrayList<ActionModel>> {
    public QueryDataHelper$2() {
    }
}
