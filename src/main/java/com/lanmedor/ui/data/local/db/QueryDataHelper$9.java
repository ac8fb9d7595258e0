/*
 * Gson type token for BrandModel, used when turning JSON into that model.
 */
package com.lanmedor.ui.data.local.db;

import com.lanmedor.core.data.model.BrandModel;
import com.google.gson.reflect.TypeToken;

class QueryDataHelper$9 extends TypeToken<BrandModel> {
    public QueryDataHelper$9() {
    }
}
