/*
 * Keeps one shared contact list, and storeData replaces its contents instead of appending to them.
 */
package com.lanmedor.ui.common

import com.lanmedor.core.data.model.ContactsModel

object ContactsIntentHolder {
    val contacts = ArrayList<ContactsModel>()

    fun storeData(data: ArrayList<ContactsModel>){
        clearData()
        contacts.addAll(data)

    }

     fun clearData(){
         contacts.clear()
     }
}
