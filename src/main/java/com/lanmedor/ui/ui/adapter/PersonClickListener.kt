package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.UserModel

interface PersonClickListener {
    /**
     * Called with the person whose row was tapped.
     */
    fun onPersonClicked(model: UserModel)
}
