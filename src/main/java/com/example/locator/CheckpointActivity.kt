/*
 * Shows the chosen route's checkpoints as a list of check boxes, one row per checkpoint with its
 * number, name and checked state. onCreate hands MainActivity.Checkpoints to CheckpointAdapter
 * once. RecyclerView then asks the adapter for the row count, creates CheckpointHolder rows from
 * the item layout and binds each position to its checkpoint.
 */
package com.example.locator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.locator.databinding.ActivityCheckpointBinding
import com.example.locator.databinding.CheckpointItemBinding

/**
 *   Seznam průjezdních bodů zvolené trasy a jejich stav
 */
class CheckpointActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityCheckpointBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rwCheckpoints.layoutManager = LinearLayoutManager(this)
        // The list is read once, here, and the adapter never reads MainActivity.Checkpoints again.
        // Nothing here writes a tapped check box back to checked.
        binding.rwCheckpoints.adapter = CheckpointAdapter(MainActivity.Checkpoints)
    }

    class CheckpointHolder(val binding: CheckpointItemBinding) : RecyclerView.ViewHolder(binding.root)

    class CheckpointAdapter(private val checkpoints: List<Checkpoint>) : RecyclerView.Adapter<CheckpointHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CheckpointHolder(CheckpointItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CheckpointHolder, position: Int) {
            val checkpoint = checkpoints[position]
            holder.binding.chbCheckpoint.text = "${checkpoint.number}. ${checkpoint.name}"
            holder.binding.chbCheckpoint.isChecked = checkpoint.checked
        }

        override fun getItemCount() = checkpoints.size
    }
}
