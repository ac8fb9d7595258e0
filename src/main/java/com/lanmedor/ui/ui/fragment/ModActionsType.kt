package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.ActionModel
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * Subclassing TypeToken captures ArrayList<ActionModel> for Gson, which erased generics would
 * otherwise lose.
 */
class ModActionsType : TypeToken<ArrayList<ActionModel>>()
