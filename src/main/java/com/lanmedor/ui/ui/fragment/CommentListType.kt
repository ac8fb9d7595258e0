/*
 * Gson type token that lets a JSON array deserialize into ArrayList<CommentModel> despite generic
 * type erasure.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.CommentModel
import com.google.gson.reflect.TypeToken

class CommentListType : TypeToken<ArrayList<CommentModel>>()
