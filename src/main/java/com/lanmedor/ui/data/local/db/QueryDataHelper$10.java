/*
 * Captures ContactsModel.Genuin as a Gson type token for turning JSON back into that object.
 */
package com.lanmedor.ui.data.local.db;

import com.lanmedor.core.data.model.ContactsModel;
import com.google.gson.reflect.TypeToken;

class QueryDataHelper$10 extends TypeToken<ContactsModel.Genuin> {
    public QueryDataHelper$10() {
    }
}
