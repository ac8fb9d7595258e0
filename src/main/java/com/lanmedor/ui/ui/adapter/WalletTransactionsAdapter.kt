/*
 * Binds wallet transaction rows in a RecyclerView from the data list, each row through a
 * view-binding ViewHolder. A transaction id of "-1" marks a placeholder row that shows only the
 * shimmer view. Other rows show a title, a formatted date, an optional brand, and an amount whose
 * colour, row alpha and error icon follow the transaction status.
 */
package com.lanmedor.ui.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R
import com.lanmedor.core.common.Utility
import com.lanmedor.ui.data.model.TransactionStatus
import com.lanmedor.ui.data.model.WalletTransactionModel
import com.lanmedor.ui.databinding.RowWalletTransactionBinding

class WalletTransactionsAdapter(
    var context: Activity,
    var data: ArrayList<WalletTransactionModel>,
    var onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowWalletTransactionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = data[position]

        // Holders of any other type are left unbound.
        if (holder is ViewHolder) {
            val binding = holder.binding
            // Every branch sets the visibility, alpha and colour it uses, because recycled holders
            // keep whatever the previous row left behind.
            if (model.transactionId == "-1") {
                binding.llMain.visibility = View.GONE
                binding.shimmer.visibility = View.VISIBLE
            } else {
                binding.llMain.visibility = View.VISIBLE
                binding.shimmer.visibility = View.GONE

                binding.tvTitle.text = model.title

                // createdAt is converted with toLong and formatted as an epoch date; if that
                // throws, the stack trace is printed and tvDate keeps its previous text.
                try {
                    binding.tvDate.text = Utility.formatEpochToDate(model.createdAt.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Brand name
                if (model.brand == null || TextUtils.isEmpty(model.brand?.name)) {
                    binding.tvBrandName.visibility = View.GONE
                    binding.ivDot.visibility = View.GONE
                    binding.tvBrandName.text = ""
                } else {
                    binding.tvBrandName.visibility = View.VISIBLE
                    binding.ivDot.visibility = View.VISIBLE
                    binding.tvBrandName.text = model.brand?.name
                }
                // HOLD rows are dimmed to 0.4 alpha with the tertiary colour. REJECT rows keep
                // full alpha, use the same colour and show the error icon. Any other status is
                // coloured by sign, so an amount of 0 gets the success colour and -5 gets the
                // error colour.
                if (model.status == TransactionStatus.HOLD.value) {
                    binding.llMain.alpha = 0.4f
                    binding.tvAmount.setTextColor(context.resources.getColor(R.color.tertiaryMain, null))
                    binding.ivError.visibility = View.GONE
                } else if (model.status == TransactionStatus.REJECT.value) {
                    binding.llMain.alpha = 1.0f
                    binding.tvAmount.setTextColor(context.resources.getColor(R.color.tertiaryMain, null))
                    binding.ivError.visibility = View.VISIBLE
                } else {
                    binding.llMain.alpha = 1.0f
                    if (model.amount >= 0) {
                        binding.tvAmount.setTextColor(context.resources.getColor(R.color.successMain, null))
                    } else {
                        binding.tvAmount.setTextColor(context.resources.getColor(R.color.errorMain, null))
                    }
                    binding.ivError.visibility = View.GONE
                }

                // The amount text is set the same way for every status, after its colour has been
                // chosen.
                val amount = model.amount
                binding.tvAmount.text = Utility.formatBalanceWithSign(amount)
            }
        }
    }

    inner class ViewHolder(val binding: RowWalletTransactionBinding) : RecyclerView.ViewHolder(binding.root)
}
