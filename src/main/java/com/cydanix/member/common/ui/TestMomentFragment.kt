/*
 * Shows a vertical list of 100 rows, all inflated from one item layout and given no per-row data.
 * View inflation is bracketed by start and end records on AsmActivityHelper. The binding is kept
 * in a field and reused, so the list is set up only on the first onCreateView.
 */
package com.cydanix.member.common.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydanix.member.common.R
import com.cydanix.member.common.databinding.FragmentMomentTestBinding
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper

class TestMomentFragment : Fragment() {
    private var mBinding: FragmentMomentTestBinding? = null
    
    private fun initRecyclerView() {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding?.recyclerView?.adapter = TestMomentAdapter(context!!)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // Reuses the binding when the view was already created, so the layout manager and adapter
        // are attached only once.
        if (mBinding == null) {
            mBinding = FragmentMomentTestBinding.inflate(inflater, container, false)
            initRecyclerView()
        }
        
        // Records the inflate end with this fragment's class name once the root is chosen, and
        // returns that root unchanged.
        return mBinding?.root.also { AsmActivityHelper.recordFragmentInflateEnd("${TestMomentFragment::class.java.name}") }
    }
    
    class TestMomentAdapter(var mContext: Context) : RecyclerView.Adapter<TestViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestViewHolder {
            return TestViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_moment_test, parent, false))
        }
        
        override fun onBindViewHolder(holder: TestViewHolder, position: Int) {
        
        }
        
        override fun getItemCount(): Int = 100
    
    }
    
    class TestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
