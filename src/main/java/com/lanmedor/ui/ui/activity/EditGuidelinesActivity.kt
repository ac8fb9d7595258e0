/*
 * Lets the user reorder and delete a list of guidelines received through the intent, then either
 * hands the edited list back to the caller or saves the deletion straight to the server. onCreate
 * reads a Data extra, builds the adapter from a copy of its guidelines and attaches drag support.
 * It also records whether any incoming guideline has a nonzero id. On Done, the normal path
 * returns the current order plus the collected deleted ids. If every existing guideline was
 * removed, a confirmation dialog appears first, and confirming it sends a PATCH and finishes.
 */
package com.lanmedor.ui.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.Data
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.core.interfaces.ItemMoveCallback
import com.lanmedor.ui.ui.adapter.EditGuidelinesAdapter
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

class EditGuidelinesActivity : AppCompatEmbedActivity() {
    var recyclerView: RecyclerView? = null
    var doneTV: TextView? = null
    var cancelTv: TextView? = null
     var mAdapter: EditGuidelinesAdapter? = null
    /**
     * Ids held here are returned as "deletedList" on the normal Done path and become the "deleted"
     * array of the PATCH body on the dialog path; this class only reads it.
     */
    val dynamicDeleteGuidelinesArray = ArrayList<Int>()
    /**
     * Set only in onCreate; a nonzero id is what this class treats as an already existing
     * guideline.
     */
    private var hasExistingGuideline = false
    private var dialog: Dialog? = null
    var communityId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, CoreR.color.colorWhite)
        setContentView(R.layout.activity_edit_guidlines)
        // Components Instantiated Start //
        recyclerView = findViewById(R.id.recyclerView)
        doneTV = findViewById(R.id.doneTV)
        cancelTv = findViewById(R.id.cancelTv)
        // Components Instantiated End //
        val extras = intent.extras
        val data = extras?.serializable<Data>("suggestionListKey")
        communityId = intent.getStringExtra("communityId").orEmpty()
        // With no guidelines in the extra, no adapter is attached and mAdapter stays null, so Done
        // returns a Data built from a null list.
        if (!data?.guidelines.isNullOrEmpty()) {
            data?.guidelines.let {
                recyclerView?.layoutManager = LinearLayoutManager(this)

                // The guidelines are copied into a new ArrayList, so the adapter's reordering and
                // removals act on that copy rather than on the list inside the received Data.
                mAdapter = data?.guidelines?.let { it1 ->
                    EditGuidelinesAdapter(ArrayList(it1),
                        EditGuidelinesDeleteAdder(this))
                }
                // The non-null assertion holds here because the guidelines were checked to be
                // non-empty, so mAdapter was just created.
                val callback: ItemTouchHelper.Callback = mAdapter?.let { ItemMoveCallback(it) }!!
                val touchHelper = ItemTouchHelper(callback)
                touchHelper.attachToRecyclerView(recyclerView)
                recyclerView?.adapter = mAdapter
            }


            // Example: incoming ids [0, 5] set the flag to true; [0, 0] leave it false.
            mAdapter?.orderList?.forEach{
                if(it.id!=0)
                    hasExistingGuideline = true

            }
        }

        cancelTv?.setOnClickListener { v -> onCancelClick(v) }
        doneTV?.setOnClickListener { v -> onDoneClick(v) }
        // Back behaves like Cancel: setResult is never called, so the caller receives
        // RESULT_CANCELED and any edits are dropped.
        onBackPressedDispatcher.addCallback(this) { backManage() }
    }

    fun backManage() {
        finish()
        overridePendingTransition(CoreR.anim.slide_in_down, CoreR.anim.slide_out_down)
    }

    fun onCancelClick(v: View) {
        finish()
        overridePendingTransition(CoreR.anim.slide_in_down, CoreR.anim.slide_out_down)
    }

    fun onDoneClick( v: View) {
        // Example: starting with ids [3, 7] and deleting both shows the dialog; starting with [0]
        // and deleting it returns an empty list directly.
        if (hasExistingGuideline && mAdapter?.orderList?.isEmpty() == true) {
            showDialog()
        } else {


            val returnIntent = Intent()
            val guidlineList=mAdapter?.orderList?.toMutableList()

            // The list reflects both the drags and the deletions, so the caller receives the new
            // order.
            val data=Data(guidlineList)
            returnIntent.putExtra("suggestionListKey", data)
            // The field is copied, so anything added to it later does not change the intent's
            // contents.
            returnIntent.putIntegerArrayListExtra(
                "deletedList",
                ArrayList(dynamicDeleteGuidelinesArray)
            )
            setResult(RESULT_OK, returnIntent)
            finish()
            overridePendingTransition(CoreR.anim.slide_in_down, CoreR.anim.slide_out_down)
        }
    }

    // Dialog methods
    // Confirmation dialog shown when every existing guideline was removed
    fun showDialog() {
        // show dialog
        dialog = Dialog(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(CoreR.layout.common_simple_dialog_new)
        dialog?.window?.let { WindowBackground.setWindowBackgroundColor(0, it) }
        // The width is widened to the full screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.show()
        // reference dialog views
        val tvDialogTitle = dialog?.findViewById<TextView>(CoreR.id.dialog_title)
        val tvDialogMessage = dialog?.findViewById<TextView>(CoreR.id.dialog_message)
        val tvDialogCancel = dialog?.findViewById<TextView>(CoreR.id.dialog_btn_cancel)
        val tvDialogDone = dialog?.findViewById<TextView>(CoreR.id.dialog_btn_yes)
        // populate UI
        tvDialogTitle?.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.del_com_gl_pp_t1)
        tvDialogMessage?.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.del_com_gl_pp_st)
        tvDialogDone?.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.cta_del)
        // set Listeners
        tvDialogCancel?.setOnClickListener { v -> onDialogCancelClick(v) }
        tvDialogDone?.setOnClickListener { v -> onDialogYesClick(v) }
    }
    // On confirmation dialog Cancel
    private fun onDialogCancelClick(v: View) {
        dialog?.dismiss()
    }
    // On confirmation dialog Yes
    private fun onDialogYesClick( v: View) {
        dialog?.dismiss()
        // The dialog is dismissed before the network check, so when offline only the toast remains
        // and the activity stays open.
        callApiToSaveGuideLine()
    }
    private fun callApiToSaveGuideLine() {
        if (Utility.isNetworkAvailable(this@EditGuidelinesActivity)) {
            val dataJson = JSONObject()
            dataJson.put("community_id", communityId)
            //send added body
            val addedArr = JSONArray()
            // Add modified body
            val modifiedArr = JSONArray()
            // Add deleted body
            val deletedArr = JSONArray()
            // Only reached when orderList is empty (the dialog path), so the removed ids fill
            // "deleted" and the added and updated arrays stay empty.
            dynamicDeleteGuidelinesArray.forEach {
                // Zero ids are skipped because they have no server record to delete.
                if (it != 0) deletedArr.put(it)
            }
            val guidelinesJOSN = JSONObject()
            guidelinesJOSN.put("added", addedArr)
            guidelinesJOSN.put("updated", modifiedArr)
            guidelinesJOSN.put("deleted",deletedArr)
            dataJson.put("guidelines", guidelinesJOSN)

            // Sends a PATCH to "community" with a body such as {"community_id":…,
            // "guidelines":{"added":[],"updated":[],"deleted":[3,7]}}.
            BaseAPIService(
                this@EditGuidelinesActivity, "community",
                dataJson.toString().toRequestBody(),
                true,object : ResponseListener{
                    override fun onSuccess(response: String?) {
                        val returnIntent = Intent()
                        // This tells the caller the change was already saved on the server, unlike
                        // the Done path, which returns the list for the caller to handle.
                        returnIntent.putExtra("finishActivity", "done")
                        setResult(RESULT_OK, returnIntent)
                        finish()
                        overridePendingTransition(CoreR.anim.slide_in_down, CoreR.anim.slide_out_down)
                    }

                    // A failure changes nothing: the activity stays open, and the user can press
                    // Done again to retry.
                    override fun onFailure(error: String?) {

                    }

                },"PATCH", true
            )
        } else {
            Utility.showToast(this@EditGuidelinesActivity, "Uh-oh. We can't connect to your internet. Please check your internet and try again.")
        }
    }

    // Reads a Serializable extra using the typed API where available
    inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above the typed overload is used; older versions use the untyped call,
            // where the safe cast gives null on a type mismatch instead of throwing.
            getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as? T
        }
}
