/*
 * Captures the generic type ArrayList<ActionModel> so that Gson can turn a JSON array into that
 * list.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.ActionModel
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class CurrentModActionsType : TypeToken<ArrayList<ActionModel>>()
