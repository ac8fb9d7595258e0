/*
 * Captures the generic type List<QuestionModel> at runtime so Gson can rebuild that list from
 * JSON.
 */
package com.lanmedor.ui.data.local.db;

import com.lanmedor.core.data.model.QuestionModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class QueryDataHelper$1 extends TypeToken<List<QuestionModel>> {
    public QueryDataHelper$1() {
    }
}
