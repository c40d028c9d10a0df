/*
 * RecyclerView holder that wraps any item view and adds nothing to the base class.
 */
package com.pelvavo.ishow.ui.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
